/*
 * A generic holder for one page of a paged list: numeric counters, first-page and last-page flags,
 * and that page's items as a List of T. Nothing here computes or checks these values against each
 * other.
 */
package com.melvetix.common.entity.original;

import java.util.List;

public class BasicPageResult<T> {

    /**
     * 当前页
     */
    public int page;

    /**
     * 总记录数
     */
    public int records;

    /**
     * 总页数
     */
    public int total;

    /**
     * 每页记录数
     */
    public int pageSize;

    /**
     * 是否是第一页
     */
    public boolean firstPage;

    /**
     * 是否是最后一页
     */
    public boolean lastPage;

    /**
     * 所有项目
     */
    public List<T> rows;
}
