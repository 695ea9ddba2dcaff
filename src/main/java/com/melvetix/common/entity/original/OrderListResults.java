/*
 * An order list entry that can nest, because orderInfoVOS holds further OrderListResults. A group
 * and its member orders therefore share one type.
 */
package com.melvetix.common.entity.original;

import java.util.List;

public class OrderListResults {
    public String allotId;

    /**
     * 客户业务类型（1：预约取货、2：合作配送、3：批量配送）
     */
    public int cusBusType;
    /**
     * 日期类型（1：今天之前、2：明天之后） 后台可传
     */
    public String dateType;
    public String describe;
    public String gmtCreate;
    public String gmtModified;
    public String orderId;
    public List<OrderListResults> orderInfoVOS;

    public int receiveSendType;
    public String releaseDate;
    /**
     * 订单状态
     */
    public int status;
}
