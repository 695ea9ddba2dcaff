/*
 * Callback given a BasicDialog and its root view for setting up the view.
 */
package com.belvalin.android.library.basic.callback;

import android.view.View;

import com.belvalin.android.library.basic.component.BasicDialog;

/**
 * 弹窗的视图初始化监听
 */
public interface DialogInitializer {
    void initView(BasicDialog dialog, View rootView);
}
