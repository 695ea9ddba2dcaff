/*
 * Request body that identifies a delivery by its date and truck plate number.
 */
package com.melvetix.common.entity.body;

public class TruckNoBody extends BasicBody {

    public String transDate;// 送货日期
    public String truckNo;// 车牌号
}
