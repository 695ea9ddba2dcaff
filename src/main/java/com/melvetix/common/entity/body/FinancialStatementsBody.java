/*
 * Request body that queries financial statements by merchant, year and month, material code and
 * contract code.
 */
package com.melvetix.common.entity.body;

public class FinancialStatementsBody extends BasicBody {
    /**
     * 商户号
     */
    public String mchCode;
    /**
     * 年月
     */
    public String queryDate;
    /**
     * 材料代码
     */
    public String typeId;
    /**
     * 合同编码
     */
    public String htCode;
}
