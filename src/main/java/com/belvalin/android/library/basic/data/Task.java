/*
 * Wraps one Retrofit call so its outcome reaches a TaskCallback on the main thread. After setCall
 * and setTaskContext, execute() stores the callback, calls onStart and enqueues the call. The
 * Retrofit callback sorts the response into success, token expiry or failure, and posts each
 * outcome, then onTaskFinish, through a main-looper Handler. Responses are handled only while
 * call, context, callback and handler are all non-null, and cancel() clears three of these.
 */
package com.belvalin.android.library.basic.data;

import android.os.Handler;
import android.os.Looper;


import com.belvalin.android.library.basic.core.manager.OttoManager;
import com.belvalin.android.library.basic.event.TokenExpireEvent;
import com.belvalin.android.library.basic.util.LogUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Task
 */
public class Task<T> {

    /**
     * Bound to the main looper, so TaskCallback methods run on the UI thread in the order they
     * were posted.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private Callback<TaskResponse<T>> mCallBack = new Callback<TaskResponse<T>>() {
        @Override
        public void onResponse(Call<TaskResponse<T>> call, final Response<TaskResponse<T>> response) {
            // isValid() is checked once, before posting. A cancel() that lands between the post
            // and the run removes the posted runnables, so none of them runs.
            if (isValid()) {
                if (response.isSuccessful()) {
                    final TaskResponse<T> result = response.body();
                    if (result != null) {
                        // A parsed body splits three ways. Success passes data to onTaskSuccess. A
                        // failed body with the expiry code sends a TokenExpireEvent through
                        // OttoManager and calls neither success nor failure. Any other failed body
                        // passes its message to onTaskFailure.
                        if (result.isTaskSuccess()) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mTaskCallback.onTaskSuccess(result.data);
                                }
                            });
                        } else if (result.isTaskExpire()) {
                            // token 失效
                            OttoManager.getInstance().post(new TokenExpireEvent(result.message));
                        } else {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mTaskCallback.onTaskFailure(result.message);
                                }
                            });
                        }
                    } else {
                        // A 2xx response whose body is null reports the HTTP reason phrase
                        // instead.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mTaskCallback.onTaskFailure(response.message());
                            }
                        });
                    }
                } else {
                    // Non-2xx statuses become fixed text from TaskStatus; e.g. 502 gets the
                    // default message.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mTaskCallback.onTaskFailure(TaskStatus.getHttpError(response.code()));
                        }
                    });
                }
                // Posted after the outcome runnable, so onTaskFinish always follows success or
                // failure; it is also posted on the token-expiry branch, where it is the only
                // callback.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mTaskCallback.onTaskFinish();
                    }
                });
            }
        }

        @Override
        public void onFailure(Call<TaskResponse<T>> call, Throwable t) {
            if (isValid()) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mTaskCallback.onTaskFailure(TaskStatus.getConnectError());
                        mTaskCallback.onTaskFinish();
                    }
                });
            }
        }
    };

    private TaskCallback<T> mTaskCallback;

    /**
     * Required for responses to be delivered: with no context set, isValid() fails and every
     * outcome, including onTaskFinish, is dropped.
     */
    private TaskContext mTaskContext;

    /**
     * execute() enqueues it only while it has not yet been executed; calling execute() again still
     * calls onStart but enqueues nothing.
     */
    private Call<TaskResponse<T>> mCall;

    public void setTaskContext(TaskContext taskContext) {
        mTaskContext = taskContext;
    }

    public void setCall(Call<TaskResponse<T>> call) {
        mCall = call;
    }

    /**
     * Cancels the call if it is still running, then tells the callback to drop its references.
     * Callbacks already posted are removed, and every field is then cleared, so a later response
     * from the network callback is ignored by isValid().
     */
    public void cancel() {
        if (checkNotNull(mCall) && !mCall.isCanceled()) {
            mCall.cancel();
            LogUtil.debug("取消请求任务任务" + (mTaskContext == null ? "" : mTaskContext.toString()));
        }
        // onTaskDestroy runs before the reference is dropped, so the callback can release what it
        // holds.
        if (checkNotNull(mTaskCallback)) {
            mTaskCallback.onTaskDestroy();
            mTaskCallback = null;
        }
        if (checkNotNull(mHandler)) {
            // A null token removes every pending runnable, including posted outcome and finish
            // callbacks.
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = null;
        mTaskContext = null;
    }

    private boolean checkNotNull(Object obj) {
        return obj != null;
    }

    private boolean isValid() {
        return checkNotNull(mCall) &&
                checkNotNull(mTaskContext) &&
                checkNotNull(mTaskCallback) && checkNotNull(mHandler);
    }

    public void execute(final TaskCallback<T> taskCallback) {
        LogUtil.debug("开始请求任务");

        mTaskCallback = taskCallback;
        mTaskCallback.onStart();

        if (checkNotNull(mCall) && !mCall.isExecuted()) {
            mCall.enqueue(mCallBack);
        }
    }

    public TaskContext getTaskContext() {
        return mTaskContext;
    }

    public interface TaskCallback<T> {

        void onTaskSuccess(T data);

        void onTaskReload();

        void onTaskFailure(String error);

        void onTaskFinish();

        void onTaskDestroy();

        void onStart();
    }
}
