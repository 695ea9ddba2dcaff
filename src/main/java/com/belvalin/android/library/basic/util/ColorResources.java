/*
 * Resolves the app's named color resources to ARGB ints.
 */
package com.belvalin.android.library.basic.util;

import android.support.v4.content.ContextCompat;

import com.belvalin.android.library.basic.AppResources;
import com.belvalin.android.library.basic.BaseApplication;

/*
    颜色处理
 */

public class ColorResources {

    /**
     * 主色调
     */
    public static int getPrimaryColor() {
        // Each getter passes one fixed id from AppResources to getColor.
        return getColor(AppResources.ColorResources.colorPrimary);
    }

    public static int getColor(int colorRes) {
        // Resolves against the application context, so colors follow the application's theme and
        // configuration rather than any activity's.
        return ContextCompat.getColor(BaseApplication.getInstance(), colorRes);
    }

    /**
     * 次级文本颜色
     */
    public static int getSecondaryTextColor() {
        return getColor(AppResources.ColorResources.text_color_secondary);
    }

    /** 强调文本颜色 */
    public static int getEmphasizeTextColor() {
        return getColor(AppResources.ColorResources.text_color_emphasize);
    }

    /**
     * 分割线
     */
    public static int getDividerColor() {
        return getColor(AppResources.ColorResources.app_divider);
    }
}
