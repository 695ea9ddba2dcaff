package com.melvetix.common.entity.body;

/**
 * userType is required here.
 */
public class ResetPwdBody extends BasicBody {

    public String mobile;// 手机号码
    public String newPassword;// 密码 (密码长度6~11位，需要以字母开头，可带数字、字母、特殊字符)
    public String checkCode;// 验证码
    public int userType;// 是 用户类型 1：法人，2：私营
}
