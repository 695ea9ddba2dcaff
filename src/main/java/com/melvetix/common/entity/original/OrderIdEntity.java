/*
 * Groups three string identifiers with no behavior or checks.
 */
package com.melvetix.common.entity.original;

public class OrderIdEntity {
    public String id;
    /**
     * 订单id
     */
    public String orderId;
    /**
     * 项目id
     */
    public String releaseId;
}
