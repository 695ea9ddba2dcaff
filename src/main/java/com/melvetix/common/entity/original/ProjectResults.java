/*
 * Holds a list of items; each item's toString returns htName, so anything that prints an item
 * shows only that field.
 */
package com.melvetix.common.entity.original;

import java.util.List;

public class ProjectResults {

    public List<ItemVOSBean> itemVOS;

    public static class ItemVOSBean {
        public String htCode;
        public String htName;
        public String markType;

        @Override
        public String toString() {
            return htName;
        }
    }
}
