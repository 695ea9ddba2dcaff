package com.belvalin.android.library.basic.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具: dates as the server writes them.
 */
public class DateUtil {

    /**
     * The current time as yyyy-MM-dd HH:mm:ss.
     */
    public static String now() {
        // A new formatter is made per call because SimpleDateFormat is not thread-safe. Example
        // output: 2000-01-31 08:05:09.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /**
     * Milliseconds of a text written in the given pattern; 0 when the text does not match it.
     */
    public static long parse(String text, String pattern) {
        try {
            // Only ParseException is caught, so a null text or an invalid pattern still throws. A
            // result of 0 cannot be told apart from the epoch.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text).getTime();
        } catch (ParseException e) {
            LogUtil.debug("日期解析失败：" + text);
            return 0;
        }
    }
}
