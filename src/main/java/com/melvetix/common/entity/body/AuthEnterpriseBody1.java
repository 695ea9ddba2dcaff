/*
 * Request body for enterprise authentication: licence number, legal representative details,
 * company name and type code.
 */
package com.melvetix.common.entity.body;

public class AuthEnterpriseBody1 extends BasicBody {
    public String cusLicenceNo;
    public String legalName;// 法人姓名
    public String legalNumber;// 法人手机号(非必填）
    public String licenceName;// 企业名称
    public String licenceType;// 企业类型（1-法人；2-私营/个体）
}
