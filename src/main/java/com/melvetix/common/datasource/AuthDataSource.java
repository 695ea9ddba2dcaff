/*
 * Runs verification requests through the VerifyApi service held in the inherited mService. These
 * requests load verification status, fetch an authorization URL, and submit and check a person's
 * approval details. Each method builds the VerifyApi request, wraps it with getTask for the given
 * TaskContext and executes it with the callback.
 */
package com.melvetix.common.datasource;

import com.belvalin.android.library.basic.data.Task;
import com.belvalin.android.library.basic.data.TaskContext;
import com.belvalin.android.library.basic.data.remote.DataSource;
import com.melvetix.common.api.VerifyApi;
import com.melvetix.common.entity.body.AuthUrlBody;
import com.melvetix.common.entity.body.AuthUrlResults;
import com.melvetix.common.entity.body.BasicBody;
import com.melvetix.common.entity.body.PersonApproveBody;
import com.melvetix.common.entity.original.VerifyInfoResults;

public class AuthDataSource extends DataSource<VerifyApi> {

    /**
     * Sends a default BasicBody that this method leaves unchanged; the callback receives the
     * verification state as VerifyInfoResults.
     */
    public void loadVerifyInfo(TaskContext context, Task.TaskCallback<VerifyInfoResults> callback) {
        BasicBody body = new BasicBody();
        getTask(context, mService.getEbqVerifyInfo(body)).execute(callback);
    }

    public void loadAuthUrl(TaskContext context, AuthUrlBody body, Task.TaskCallback<AuthUrlResults> callback) {
        getTask(context, mService.getAuthUrl(body)).execute(callback);
    }

    /**
     * Submits the person's details to telecom3Factors. The follow-up check goes through
     * checkPersonApprove with the same body type.
     */
    public void submitPersonApprove(TaskContext context, PersonApproveBody body, Task.TaskCallback<String> callback) {
        getTask(context, mService.telecom3Factors(body)).execute(callback);
    }
    /**
     * The request goes to telecom3FactorsCheck, and the callback receives the server's reply as a
     * String.
     */
    public void checkPersonApprove(TaskContext context, PersonApproveBody body, Task.TaskCallback<String> callback) {
        getTask(context, mService.telecom3FactorsCheck(body)).execute(callback);
    }
}
