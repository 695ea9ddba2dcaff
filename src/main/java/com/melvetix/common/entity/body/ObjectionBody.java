/*
 * Request body that files objection text against the order given by allotId.
 */
package com.melvetix.common.entity.body;

public class ObjectionBody extends BasicBody {
    public String allotId;
    public String objectionContent;
}
