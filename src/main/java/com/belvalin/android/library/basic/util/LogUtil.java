/*
 * Thin wrappers over android.util.Log; debug and error use the fixed tag LogUtil unless a tag is
 * given.
 */
package com.belvalin.android.library.basic.util;

import android.util.Log;

/**
 * 描述：日志处理
 */
public class LogUtil {

    public static void debug(String msg) {
        Log.d("LogUtil", msg);
    }

    public static void debugWithTag(String tag, String msg) {
        Log.d(tag, msg);
    }


    public static void error(String msg) {
        Log.e("LogUtil", msg);
    }


}
