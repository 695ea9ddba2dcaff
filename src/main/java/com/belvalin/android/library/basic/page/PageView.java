/*
 * Contract a screen offers to the task layer; as a TaskContext it identifies the page that owns a
 * request.
 */
package com.belvalin.android.library.basic.page;

import android.app.Activity;
import android.view.ViewGroup;

import com.belvalin.android.library.basic.data.TaskContext;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * base page interface
 */
public interface PageView extends TaskContext {

    /**
     * 上下文
     */
    Activity getActivity();

    /* 分页刷新 */
    void onRefresh(PtrFrameLayout frame);

    /**
     * 内容View
     */
    ViewGroup getContentView();

    /**
     * TaskLoadCallback treats 1 and 2 as refreshing.
     */
    int getPageStatus();
}
