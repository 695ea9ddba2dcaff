/*
 * Holds a fee summary with two lists of detail rows, rentDetailVOS and repairDetailVOS, both of
 * the same DetailVOSBean type. Every amount and count is a string, so callers must parse values
 * before arithmetic.
 */
package com.melvetix.common.entity.original;

import java.util.List;

public class RentFeeDetail {

    public String name;
    public String totalRates;
    public String typeId;
    public String unit;

    public String rental;
    public String totalRepairFee;

    public List<DetailVOSBean> rentDetailVOS;
    public List<DetailVOSBean> repairDetailVOS;

    /**
     * Returns name, so printing this object or showing it in a list displays only that field.
     */
    @Override
    public String toString() {
        return name;
    }

    public static class DetailVOSBean {

        public String name;
        public String num;
        public String price;
        public String rates;
        public String totalDay;
        public String typeId;
        public String unit;

        public String ljEndNum;
        public String receiptNum;
        public String receiptTime;
        public String sendNum;
        public String sendTime;
        public String repairId;
        public String repairFee;

    }
}
