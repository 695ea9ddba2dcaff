/*
 * Request body that searches bank branches by keyword within one business flow.
 */
package com.melvetix.common.entity.body;

public class BankBranchBody extends BasicBody {
    public String keyword;// 关键字
    public String flowId;// 业务流水号
}
