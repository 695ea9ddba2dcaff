/*
 * Request body that pairs a material id with a numeric status code.
 */
package com.melvetix.common.entity.body;

public class MaterialStatusBody extends BasicBody {
    public String id;
    public int status;

}
