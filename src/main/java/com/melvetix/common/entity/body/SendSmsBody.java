package com.melvetix.common.entity.body;

/**
 * smsType picks the kind of code, from 1 to 5.
 */
public class SendSmsBody extends BasicBody {

    public String mobile;// 手机号码
    public int smsType;// 短信验证码类型 (1：登录短信，2：注册激活短信 , 3：找回密码短信，4：重置手机号码，5: 变更银行账户)
    public String content;

}
