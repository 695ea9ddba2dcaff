/*
 * A flat order summary in which status is an int code and the timestamps stay as strings.
 */
package com.melvetix.common.entity.original;

/**
 * 历史订单页面
 */

public class HistoryOrderResults {
    public String describe;
    public String gmtCreate;
    public String gmtModified;
    public String orderId;
    public int status;
    public String transDate;
}
