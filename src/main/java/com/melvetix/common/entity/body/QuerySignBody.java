/*
 * Request body that queries the signing status for one account.
 */
package com.melvetix.common.entity.body;

public class QuerySignBody extends BasicBody {// 查询签章文件状态
    public String accountId;
    public String signStatus;
}
