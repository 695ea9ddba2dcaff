/*
 * An empty class with no fields, so an instance carries nothing but its type.
 */
package com.melvetix.common.entity.event;

public class UserEvent {
}
