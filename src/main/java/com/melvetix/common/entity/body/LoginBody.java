package com.melvetix.common.entity.body;

/**
 * userType defaults to 0 if it is never set.
 */
public class LoginBody extends BasicBody {

    public String loginName;// 用户名手机号
    public String password;// 密码
    public int userType;// 否 用户类型 1：法人，2：私营
    public String checkCode;// 验证码
}
