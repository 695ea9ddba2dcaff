/*
 * Holds a user's contact details and userType plus itemVOS, whose entries each carry htCode,
 * htName, address and phone.
 */
package com.melvetix.common.entity.original;

import java.util.List;

public class UserInfo {

    public String name;
    public String address;
    public String phone;
    public int userType;
    public List<ItemVOSBean> itemVOS;

    public static class ItemVOSBean {

        public String address;
        public String htCode;
        public String htName;
        public String phone;
    }
}
