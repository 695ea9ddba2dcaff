/*
 * Screen measurements in pixels taken from the system display metrics, plus dp conversion and the
 * status-bar or top inset of a window.
 */
package com.belvalin.android.library.basic.util;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Window;

/**
 * 屏幕&状态栏等相关处理
 */
public class ScreenUtil {

    /**
     * Taken from system resources, not an activity's, so width, height and density ignore
     * per-activity configuration.
     */
    private static DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();

    /**
     * 状态栏高度
     */
    public static int getStatusBarHeight() {
        int statusBarHeight = 0;
        int resourceId = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform has no such dimension.
        if (resourceId > 0) {
            statusBarHeight = Resources.getSystem().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    public static int dpToPx(float dp){
        return applyDip(TypedValue.COMPLEX_UNIT_DIP,dp);
    }

    private static int applyDip(int unit , float value){
        // Rounded to the nearest pixel: at density 1.5, 3dp is 4.5px and becomes 5.
        return Math.round(TypedValue.applyDimension(unit, value, displayMetrics));
    }

    public static int getActivityTopInset(Activity activity) {
        if (null == activity) {
            return getStatusBarHeight();
        }
        Rect rect = new Rect();
        Window window = activity.getWindow();
        if (null != window) {
            window.getDecorView().getWindowVisibleDisplayFrame(rect);
            // A frame top of 0 falls back to the status bar resource height, as does a null
            // activity or window.
            return rect.top > 0 ? rect.top : getStatusBarHeight();
        } else {
            return getStatusBarHeight();
        }
    }


    /**
     * 屏幕宽度
     */
    public static int getScreenWidth() {
        return displayMetrics.widthPixels;
    }


    /**
     * 屏幕高度
     */
    public static int getScreenHeight() {
        return displayMetrics.heightPixels;
    }
}
