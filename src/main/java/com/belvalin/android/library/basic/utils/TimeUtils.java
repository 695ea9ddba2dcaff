package com.belvalin.android.library.basic.utils;

import com.belvalin.android.library.basic.util.DateUtil;

/**
 * 时间工具
 */
public class TimeUtils {

    /**
     * The request time that every body carries.
     */
    public static String getCurrentTime() {
        // The format is yyyy-MM-dd HH:mm:ss in the device time zone.
        return DateUtil.now();
    }
}
