package com.belvalin.android.library.basic.config;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;

/**
 * How a BasicDialog looks: its layout, size, place, background and whether it can be cancelled.
 */
public class DialogConfig {
    /**
     * layout has no default and must be set. width and height take pixels or the LayoutParams
     * constants.
     */
    public int layout;
    public int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    public int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    public int gravity = Gravity.CENTER;
    /** 背景填充色, 0 为透明 */
    public int solid = Color.WHITE;
    /** 边框颜色, 0 为没有边框 */
    public int stroke = 0;
    public boolean cancelable = true;
    public String tag = "BasicDialog";
}
