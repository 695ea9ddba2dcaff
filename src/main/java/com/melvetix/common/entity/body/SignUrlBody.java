/*
 * It has the same fields as SignFileBody: a signing flow id and an app scheme string.
 */
package com.melvetix.common.entity.body;

public class SignUrlBody extends BasicBody {

    public String signFlowId;
    public String appScheme;
}
