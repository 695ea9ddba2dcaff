/*
 * Request body for order calls: order ids, empty and gross weights, a track id, a status and a
 * delivery date range.
 */
package com.melvetix.common.entity.body;

public class OrderIdBody extends BasicBody {
    public String allotId;//订单id
    public String emptyPound;//空磅吨数
    public String grossPound;//毛磅吨数

    public String trackId;

    public String id;
    public String orderStatus;
    public String orderId;
    public String orderBegin;//送货日期开始时间
    public String orderEnd;//送货日期结束时间
}
