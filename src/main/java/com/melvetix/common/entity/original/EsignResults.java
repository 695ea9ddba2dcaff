/*
 * Eleven string fields with no methods. Times and statuses are all kept as unparsed text, with the
 * same fields as OrderDetailEntity.MySignerVOBean.
 */
package com.melvetix.common.entity.original;

public class EsignResults {
    public String fileId;
    public String flowId;
    public String flowStatus;
    public String orderId;
    public String sealId;
    public String signFieldId;
    public String signOrder;
    public String signStatus;
    public String signTime;
    public String startTime;
    public String transTime;
}
