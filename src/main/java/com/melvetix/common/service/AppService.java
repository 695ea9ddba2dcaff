/*
 * Forwards app-level requests (token fetch, user update, version check) to an AppDataSource held
 * by a lazily created singleton. Each method passes the caller's callback plus an anonymous
 * BaseTaskCallback that routes the decoded result to one callback method: strings go through
 * notifyMessage, and the version entity goes directly.
 */
package com.melvetix.common.service;

import com.melvetix.common.callback.BaseTaskCallback;
import com.melvetix.common.contract.AppCallbacks;
import com.melvetix.common.datasource.AppDataSource;
import com.melvetix.common.entity.body.UserBody;
import com.melvetix.common.entity.body.VersionBody;
import com.melvetix.common.entity.original.AppVersionEntity;

public class AppService {

    private static AppService instance;
    AppDataSource api = new AppDataSource();

    private AppService() {}

    /**
     * The outer null check avoids locking after creation; the inner one stops two first callers
     * from each building an instance.
     */
    public static AppService getInstance() {
        if (instance == null) {
            synchronized (AppService.class) {
                if (instance == null) instance = new AppService();
            }
        }
        return instance;
    }

    public void fetchToken(AppCallbacks.AppMessageCallback callback) {
        // The fetched token arrives as a string and is handed to onMessage.
        api.fetchToken(callback, new BaseTaskCallback<String>(callback) {
            @Override
            public void handleResult(String result) { notifyMessage(result); }
            public void notifyMessage(String result) { callback.onMessage(result); }
        });
    }

    public void updateUser(AppCallbacks.AppErrorCallback callback, UserBody body) {
        // The public name and the data-source name differ: updateUser calls submitUser, and
        // success lands in onUserUpdated.
        api.submitUser(callback, body, new BaseTaskCallback<String>(callback) {
            @Override
            public void handleResult(String result) { notifyMessage(result); }
            public void notifyMessage(String message) { callback.onUserUpdated(message); }
        });
    }

    public void checkVersion(AppCallbacks.AppVersionCallback callback, VersionBody body) {
        api.checkVersion(callback, body, new BaseTaskCallback<AppVersionEntity>(callback) {
            @Override
            public void handleResult(AppVersionEntity result) { callback.onVersionLoaded(result); }
        });
    }
}
