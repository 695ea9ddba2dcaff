/*
 * Request body that submits a rating and a written review for one order.
 */
package com.melvetix.common.entity.body;

public class EvaluateBody extends BasicBody {

    /**
     * 订单id
     */
    public String allotId;
    /**
     * 评分
     */
    public String centerContent;
    /**
     * 评价
     */
    public String customerContent;

}
