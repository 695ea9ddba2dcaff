/*
 * Extends RealmObject, so Realm can persist these login fields in its local database. LoginEvent
 * wraps one instance to pass it along.
 */
package com.melvetix.common.entity.original;

import io.realm.RealmObject;

public class LoginInfoResults extends RealmObject {
    public String headUrl;
    public String marktype;
    public String mchCode;
    public String mobile;
    public String realName;
    public String userId;
    public String userName;
    /*
     * 用户角色(1 物料商，2 中心)
     */
    public int userType;
}
