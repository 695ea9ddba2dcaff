/*
 * Sends app-level requests through the CommonApi service held in the inherited mService: fetching
 * a token, submitting user details and checking the app version. Each method hands the request and
 * TaskContext to getTask and executes the result with the callback.
 */
package com.melvetix.common.datasource;

import com.belvalin.android.library.basic.data.Task;
import com.belvalin.android.library.basic.data.TaskContext;
import com.belvalin.android.library.basic.data.remote.DataSource;
import com.melvetix.common.api.CommonApi;
import com.melvetix.common.entity.body.BasicBody;
import com.melvetix.common.entity.body.UserBody;
import com.melvetix.common.entity.body.VersionBody;
import com.melvetix.common.entity.original.AppVersionEntity;

public class AppDataSource extends DataSource<CommonApi> {

    /**
     * The body is a default BasicBody that this method does not modify; the callback receives the
     * token as a String.
     */
    public void fetchToken(TaskContext context, Task.TaskCallback<String> callback) {
        BasicBody body = new BasicBody();
        getTask(context, mService.getQiniuToken(body)).execute(callback);
    }

    public void submitUser(TaskContext context, UserBody body, Task.TaskCallback<String> callback) {
        getTask(context, mService.updateUserInfo(body)).execute(callback);
    }

    public void checkVersion(TaskContext context, VersionBody body, Task.TaskCallback<AppVersionEntity> callback) {
        getTask(context, mService.getOmsAppVersion(body)).execute(callback);
    }
}
