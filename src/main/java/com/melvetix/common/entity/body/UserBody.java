/*
 * Request body carrying the user's avatar and real name.
 */
package com.melvetix.common.entity.body;

public class UserBody extends BasicBody {
    /**
     * 头像
     */
    public String headImg;
    /**
     * 名字
     */
    public String realName;

}
