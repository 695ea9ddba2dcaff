/*
 * Eight public fields: every count is a string, while materialCode alone is an int.
 */
package com.melvetix.common.entity.original;

/**
 * 收退货明细实体类 属性
 */
public class MaterialReportList {
    public String beginNum;
    public String endNum;
    public int materialCode;
    public String name;
    public String receiptNum;
    public String sendNum;
    public String typeId;
    public String unit;
}
