/*
 * Request body for confirming an order. It holds the order and scale ids, a ton amount as a
 * double, a code string, rented empty and gross pound figures, and a list of material lines. Each
 * material line carries code, name, unit and the ton and volume quantities, all as strings.
 */
package com.melvetix.common.entity.body;

import java.util.List;

public class ConfirmOrderBody extends BasicBody {
    public List<MaterialItemsBean> materialItems;

    public String orderId;
    public double ton;
    public String scaleId;
    public String barCodes;
    public String rentEmptyPound;
    public String rentGrossPound;

    public static class MaterialItemsBean {
        /**
         * 物料编码
         */
        public String materialCode;
        /**
         * 物料名称
         */
        public String materialName;
        /**
         * 可转吨数量
         */
        public String converAmt;
        /**
         * 可转方数量
         */
        public String totalAmt;
        /**
         * 原始计量单位
         */
        public String unit;
    }
}
