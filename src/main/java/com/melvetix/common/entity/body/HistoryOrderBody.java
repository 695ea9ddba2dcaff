/*
 * Paged request body that lists past orders, filtered to one project by its id.
 */
package com.melvetix.common.entity.body;

public class HistoryOrderBody extends PageBody {
    public String projectId;// 工程ID
}
