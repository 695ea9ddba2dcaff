/*
 * Shows a loading dialog for the life of a Task: onStart creates or reshows it, and onTaskFinish
 * dismisses it. Cancelling the dialog cancels the page's task through TaskManager. The result
 * handlers are empty, for subclasses to override.
 */
package com.belvalin.android.library.basic.data;

import android.app.Activity;
import android.content.DialogInterface;

import com.belvalin.android.library.basic.component.BasicDialog;
import com.belvalin.android.library.basic.core.manager.TaskManager;
import com.belvalin.android.library.basic.page.PageView;

/**
 * Task进度条请求回调
 */
public class TaskProgressCallback<T> implements Task.TaskCallback<T> {

    private BasicDialog progress;

    private Activity context;
    private PageView page;

    @Deprecated
    public TaskProgressCallback(Activity context) {
        this.context = context;
    }

    public TaskProgressCallback(PageView page) {
        this.page = page;
        // The activity comes from the page, so page must not be null here.
        this.context = page.getActivity();
    }

    public Activity getContext(){
        return context ;
    }

    @Override
    public void onTaskSuccess(T data) {

    }

    @Override
    public void onTaskReload() {

    }

    @Override
    public void onTaskFailure(String error) {

    }

    @Override
    public void onTaskFinish() {
        // Runs after every outcome, so the dialog closes whether the request succeeded or failed.
        progress.dismissAllowingStateLoss();
    }

    @Override
    public void onTaskDestroy() {
        context = null;
        progress = null;
        page = null;
    }

    @Override
    public void onStart() {
        // The dialog is built on the first start and kept; a later execute with the same callback
        // only shows it again.
        if (progress == null) {
            progress = com.belvalin.android.library.basic.util.ViewUtils.showLoadingDialog(context);
            progress.setCancelable(isCancelEnable());
            progress.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Cancelling the dialog cancels the page's current task, the last one created for it.
                    TaskManager.getInstance().cancelTask(page);
                }
            });
        } else {
            progress.show();
        }
    }


    /**
     * Subclasses return false to make the dialog non-cancelable, which also removes this way of
     * cancelling the request.
     */
    public boolean isCancelEnable() {
        return true;
    }
}
