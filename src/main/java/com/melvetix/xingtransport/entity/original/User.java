/*
 * Empty class with no fields or methods; it holds no user data itself.
 */
package com.melvetix.xingtransport.entity.original;

public class User {
}
