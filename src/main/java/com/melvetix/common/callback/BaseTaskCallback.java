/*
 * Adapts a task progress callback for pages. A success result goes to the subclass's handleResult,
 * and a failure message goes to a toast. The inherited start and finish handling runs only while
 * isLoadingEnabled returns true. A subclass can turn off the toast or the loading handling by
 * overriding either flag method, and both default to true.
 */
package com.melvetix.common.callback;

import com.belvalin.android.library.basic.core.manager.SystemManager;
import com.belvalin.android.library.basic.data.TaskProgressCallback;
import com.belvalin.android.library.basic.page.PageView;

public abstract class BaseTaskCallback<T> extends TaskProgressCallback<T> {

    public BaseTaskCallback(PageView view) {
        super(view);
    }

    public boolean isFailureToastEnabled() {
        return true;
    }

    public boolean isLoadingEnabled() {
        return true;
    }

    @Override
    public void onStart() {
        if (isLoadingEnabled()) {
            super.onStart();
        }
    }

    @Override
    public void onTaskSuccess(T res) {
        handleResult(res);
    }

    public abstract void handleResult(T res);

    @Override
    public void onTaskFailure(String msg) {
        showFailure(msg);
    }

    public void showFailure(String msg) {
        if (isFailureToastEnabled()) {
            // Uses the callback's own context and is skipped entirely when isFailureToastEnabled
            // returns false.
            SystemManager.getInstance().showToast(getContext(), msg);
        }
    }

    @Override
    public void onTaskFinish() {
        // Gated by the same flag as onStart.
        if (isLoadingEnabled()) {
            super.onTaskFinish();
        }
    }

    @Override
    public void onTaskReload() {
        super.onTaskReload();
    }

    @Override
    public void onTaskDestroy() {
        super.onTaskDestroy();
    }
}
