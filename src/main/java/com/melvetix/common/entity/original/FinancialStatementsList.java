/*
 * Ten public string fields. The fee amounts are held as text, so any arithmetic needs parsing, and
 * totalFee is stored rather than summed here.
 */
package com.melvetix.common.entity.original;

/**
 * 对账实体类 属性
 */
public class FinancialStatementsList {
    public String htcode;
    public String laborFee;
    public String mchCode;
    public String otherFee;
    public String redressFee;
    public String rentFee;
    public String repairFee;
    public String totalFee;
    public String transportFee;
    public String zxFee;
}
