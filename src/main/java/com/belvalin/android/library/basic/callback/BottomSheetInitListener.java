/*
 * Callback given a BottomSheetDialog and its content view for setting up the sheet.
 */
package com.belvalin.android.library.basic.callback;

import android.view.View;

/**
 * bottomSheet的初始化监听
 */
public interface BottomSheetInitListener{
    void onBottomSheetInit(android.support.design.widget.BottomSheetDialog dialog, View bottomSheetContentView);
}
