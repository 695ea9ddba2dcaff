/*
 * Holds one menu entry: its id, display name, icon and url.
 */
package com.melvetix.common.entity.original;

public class UserMenuResults {

    public String icon;
    public String menuId;
    public String menuName;
    public String url;
}
