package com.melvetix.common.entity.body;

/**
 * Bank account details for the second enterprise authentication step.
 */
public class AuthEnterpriseBody2 extends BasicBody {
    public String accountno;// 银行账户号
    public String bankBranch;// 银行分支网点名称
    public String bankCity;// 开户市
    public String bankProvince;// 开户省
    public String bankinfo;// 银行信息 ：鉴权方式为银行卡鉴权时必填（3要素、4要素）
    public String cnapsCode;// 银行联行号
}
