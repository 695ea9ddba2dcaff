/*
 * Plain holder for two strings, hash and key, with no behaviour.
 */
package com.melvetix.common.entity.original;

public class QiNiuKeyEntity {

    public String hash;
    public String key;
}
