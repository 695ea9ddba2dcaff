/*
 * Groups page-view callback interfaces for app-wide answers: a user update message, a plain
 * message, and a loaded AppVersionEntity.
 */
package com.melvetix.common.contract;

import com.belvalin.android.library.basic.page.PageView;
import com.melvetix.common.entity.original.AppVersionEntity;

public class AppCallbacks {

    public interface AppErrorCallback extends PageView {
        void onUserUpdated(String msg);
    }

    public interface AppMessageCallback extends PageView {

        void onMessage(String msg);
    }

    public interface AppVersionCallback extends PageView {
        void onVersionLoaded(AppVersionEntity entity);
    }
}
