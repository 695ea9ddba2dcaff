/*
 * Request body carrying the old and the new password for a password change.
 */
package com.melvetix.common.entity.body;

public class ChangePwdBody extends BasicBody {

    public String oldPassword;
    public String newPasswrod;

}
