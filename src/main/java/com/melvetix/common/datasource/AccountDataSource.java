/*
 * Exposes account operations as calls on the UserApi service held in the inherited mService:
 * login, logout, password change and reset, SMS sending, and listing, deleting and marking system
 * messages. Each method asks UserApi for the matching request and hands it, with the caller's
 * TaskContext, to the inherited getTask. It then executes the returned task with the callback, so
 * each method's signature fixes the result type the callback receives.
 */
package com.melvetix.common.datasource;

import com.belvalin.android.library.basic.data.Task;
import com.belvalin.android.library.basic.data.TaskContext;
import com.belvalin.android.library.basic.data.remote.DataSource;
import com.melvetix.common.api.UserApi;
import com.melvetix.common.entity.body.BasicBody;
import com.melvetix.common.entity.body.ChangePwdBody;
import com.melvetix.common.entity.body.LoginBody;
import com.melvetix.common.entity.body.MsgBody;
import com.melvetix.common.entity.body.PageBody;
import com.melvetix.common.entity.body.ResetPwdBody;
import com.melvetix.common.entity.body.SendSmsBody;
import com.melvetix.common.entity.original.BasicPageResult;
import com.melvetix.common.entity.original.LoginInfoResults;
import com.melvetix.common.entity.original.MessageResults;

public class AccountDataSource extends DataSource<UserApi> {

    /**
     * The request body is a newly constructed BasicBody that this method never modifies, so
     * callers cannot add fields to the logout request.
     */
    public void logout(TaskContext context, Task.TaskCallback<String> callback) {
        BasicBody body = new BasicBody();
        getTask(context, mService.logout(body)).execute(callback);
    }

    public void changePassword(TaskContext context, ChangePwdBody body, Task.TaskCallback<String> callback) {
        getTask(context, mService.changeLoginPwd(body)).execute(callback);
    }

    /**
     * Unlike the other account calls, which report a String, login delivers a LoginInfoResults
     * object to its callback.
     */
    public void login(TaskContext context, LoginBody body, Task.TaskCallback<LoginInfoResults> callback) {
        getTask(context, mService.login(body)).execute(callback);
    }

    /**
     * deleteMessage and markMessagesRead take the same MsgBody type; only the UserApi method
     * called, deleteSysMsg or updateSysMsgRead, decides whether messages are removed or flagged
     * read.
     */
    public void deleteMessage(TaskContext context, MsgBody body, Task.TaskCallback<String> callback) {
        getTask(context, mService.deleteSysMsg(body)).execute(callback);
    }

    /**
     * Paging input goes in through PageBody, and the callback receives one page of MessageResults
     * wrapped in BasicPageResult.
     */
    public void loadMessages(TaskContext context, PageBody body, Task.TaskCallback<BasicPageResult<MessageResults>> callback) {
        getTask(context, mService.getUserSysMsg(body)).execute(callback);
    }

    public void resetPassword(TaskContext context, ResetPwdBody body, Task.TaskCallback<String> callback) {
        getTask(context, mService.resetLoginPwd(body)).execute(callback);
    }

    public void sendSms(TaskContext context, SendSmsBody body, Task.TaskCallback<String> callback) {
        getTask(context, mService.sendSms(body)).execute(callback);
    }

    public void markMessagesRead(TaskContext context, MsgBody body, Task.TaskCallback<String> callback) {
        getTask(context, mService.updateSysMsgRead(body)).execute(callback);
    }
}
