/*
 * Request body for personal verification: mobile number, ID card number and verification code.
 */
package com.melvetix.common.entity.body;

public class PersonApproveBody extends BasicBody {

    public String mobile;
    /**
     * 身份证号码
     */
    public String idCardNo;
    /**
     * 法人提交时，二要素认证或四要素认证的验证码
     */
    public String authcode;
}
