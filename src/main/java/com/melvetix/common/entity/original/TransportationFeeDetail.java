/*
 * Holds one vehicle's fee line with every amount as a String, like TransportDetail's fee bean plus
 * compensateFee.
 */
package com.melvetix.common.entity.original;

public class TransportationFeeDetail {

    public String carNo;
    public String compensateFee;
    public String laborFee;
    public String otherFee;
    public String serialNo;
    public String transDate;
    public String ysFee;
    public String zxFee;
}
