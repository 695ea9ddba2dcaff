/*
 * Request body carrying a mobile user name and a numeric user type.
 */
package com.melvetix.common.entity.body;

public class BindMobileBody extends BasicBody {

    public String userName;
    public int userType;

}
