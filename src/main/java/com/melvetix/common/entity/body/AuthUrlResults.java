/*
 * Plain result holder for a real-name authentication request; unlike the request bodies, it does
 * not extend BasicBody.
 */
package com.melvetix.common.entity.body;

public class AuthUrlResults {

    /**
     * 实人认证流水号，业务流水号
     */
    public String flowId;
    /**
     * 实名认证地址
     */
    public String authUrl;
    /**
     * 实名认证原始交易地址，可存储，授权过的二次激活使用
     */
    public String originalUrl;
    /**
     * 链接过期时间
     */
    public String expire;

    public String accountId;

}
