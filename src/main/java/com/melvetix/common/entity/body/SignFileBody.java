/*
 * Request body carrying a signing flow id and an app scheme string.
 */
package com.melvetix.common.entity.body;

public class SignFileBody extends BasicBody {

    public String signFlowId;
    public String appScheme;
}
