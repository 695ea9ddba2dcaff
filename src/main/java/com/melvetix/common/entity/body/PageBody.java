/*
 * Base request body that adds a page number and a page size for paged queries.
 */
package com.melvetix.common.entity.body;

public class PageBody extends BasicBody {
    public int page;
    public int rows;
}
