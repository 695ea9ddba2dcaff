/*
 * Request body for an identity check URL: liveness mode, callback address and ID card number.
 */
package com.melvetix.common.entity.body;

public class AuthUrlBody extends BasicBody {
    public String faceauthMode;// 活体检测方式：multiAction-多动作活体（预留）；simpleAction-眨眨眼活体检测（预留）；noAction-无需活体
    public String callbackUrl;// 活体检测完成回调地址（预留）
    public String idCardNo;// 个人实名认证时，身份证号
}
