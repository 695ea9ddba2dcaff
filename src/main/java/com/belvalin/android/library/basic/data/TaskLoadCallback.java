/*
 * Drives a page's whole-screen loading, content and error states from a Task's lifecycle, except
 * while the page is refreshing; subclasses extend onTaskSuccess to use the data.
 */
package com.belvalin.android.library.basic.data;

import android.app.Activity;
import android.view.View;

import com.belvalin.android.library.basic.page.PageView;
import com.belvalin.android.library.basic.util.ViewUtils;

/**
 * Task加载请求回调
 */
public abstract class TaskLoadCallback<T> implements Task.TaskCallback<T> {

    /**
     * Becomes true after the first successful non-refresh load; nothing here resets it.
     */
    private boolean isLoaded ;

    public boolean isLoaded() {
        return isLoaded;
    }

    public void setLoaded(boolean loaded) {
        isLoaded = loaded;
    }

    public TaskLoadCallback(PageView page) {
        this.page = page;
    }

    protected PageView getPage() {
        return page;
    }

    public void setPage(PageView page) {
        this.page = page;
    }

    private PageView page;

    public Activity getContext(){
        return page == null ? null : page.getActivity();
    }

    @Override
    public void onTaskSuccess(T data) {
        // While the page is refreshing, neither the content view nor isLoaded changes.
        if (!isRefresh()){
            setLoaded(true);
            ViewUtils.showContent(page);
        }
    }

    @Override
    public void onTaskReload() {
        if (page != null){
            page.onRefresh(null);
        }
    }

    @Override
    public void onTaskFailure(String error) {
        if (!isRefresh()){
            // A click on the error view retries through onTaskReload, which asks the page to
            // refresh with no frame.
            ViewUtils.showError(page ,new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTaskReload();
                }
            } , error);
        }
    }

    public boolean isRefresh() {
        // Status 1 or 2 counts as refreshing; page must still be set, so this fails after
        // onTaskDestroy.
        return page.getPageStatus() == 1 || page.getPageStatus() == 2  ;
    }

    @Override
    public void onTaskFinish() {

    }

    @Override
    public void onTaskDestroy() {
        page = null ;
    }

    @Override
    public void onStart() {
        if (!isRefresh()) {
            ViewUtils.showLoading(page);
        }
    }
}
