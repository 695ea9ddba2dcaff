/*
 * Routes account actions (password change and reset, login, logout, SMS sending, and listing,
 * deleting and marking messages read) from UI callbacks to an AccountDataSource. Each public
 * method gives the data source the caller's callback, the request body where there is one, and an
 * anonymous BaseTaskCallback built on the same callback. That object's handleResult passes the
 * typed result to one specific method of the caller's callback. String results go through a local
 * notifyMessage step first, while typed results go straight through. All calls share the single
 * api object held by the lazily created singleton.
 */
package com.melvetix.common.service;

import com.melvetix.common.callback.BaseTaskCallback;
import com.melvetix.common.contract.UserCallbacks;
import com.melvetix.common.datasource.AccountDataSource;
import com.melvetix.common.entity.body.ChangePwdBody;
import com.melvetix.common.entity.body.LoginBody;
import com.melvetix.common.entity.body.MsgBody;
import com.melvetix.common.entity.body.PageBody;
import com.melvetix.common.entity.body.ResetPwdBody;
import com.melvetix.common.entity.body.SendSmsBody;
import com.melvetix.common.entity.original.BasicPageResult;
import com.melvetix.common.entity.original.LoginInfoResults;
import com.melvetix.common.entity.original.MessageResults;

public class AccountService {

    /**
     * Set on the first getInstance call and reused afterwards, so every caller shares one service
     * and one data source.
     */
    private static AccountService instance;
    /**
     * Package-private and built once per service object; because the constructor is private, the
     * singleton holds the only one.
     */
    AccountDataSource api = new AccountDataSource();

    private AccountService() {}

    /**
     * The null test outside the lock skips synchronization once the instance exists; the test
     * inside stops two threads racing on the first call from both constructing one.
     */
    public static AccountService getInstance() {
        if (instance == null) {
            synchronized (AccountService.class) {
                if (instance == null) instance = new AccountService();
            }
        }
        return instance;
    }

    public void changePassword(UserCallbacks.UserPromptCallback callback, ChangePwdBody body) {
        // The callback goes both to the data source and to the BaseTaskCallback constructor; the
        // returned string reaches the caller as a prompt through onPrompt.
        api.changePassword(callback, body, new BaseTaskCallback<String>(callback) {
            @Override
            public void handleResult(String result) { notifyMessage(result); }
            public void notifyMessage(String result) { callback.onPrompt(result); }
        });
    }

    public void login(UserCallbacks.UserLoginCallback callback, LoginBody body) {
        // The parsed LoginInfoResults is delivered unchanged to onLogin.
        api.login(callback, body, new BaseTaskCallback<LoginInfoResults>(callback) {
            @Override
            public void handleResult(LoginInfoResults result) { callback.onLogin(result); }
        });
    }

    public void logout(UserCallbacks.UserCodeCallback callback) {
        // Logout sends no body; the server's string reply ends up in onLogout.
        api.logout(callback, new BaseTaskCallback<String>(callback) {
            @Override
            public void handleResult(String result) { notifyMessage(result); }
            public void notifyMessage(String result) { callback.onLogout(result); }
        });
    }

    public void resetPassword(UserCallbacks.UserFailureCallback callback, ResetPwdBody body) {
        api.resetPassword(callback, body, new BaseTaskCallback<String>(callback) {
            @Override
            public void handleResult(String result) { notifyMessage(result); }
            public void notifyMessage(String message) { callback.onPasswordReset(message); }
        });
    }

    public void sendSms(UserCallbacks.UserErrorCallback callback, SendSmsBody body) {
        api.sendSms(callback, body, new BaseTaskCallback<String>(callback) {
            @Override
            public void handleResult(String result) { notifyMessage(result); }
            public void notifyMessage(String message) { callback.onSmsSent(message); }
        });
    }

    /**
     * Uses the same callback and body types as markMessagesRead, but success is reported through
     * onMessageDeleted instead of onMessagesRead.
     */
    public void deleteMessage(UserCallbacks.UserMessageListCallback callback, MsgBody body) {
        api.deleteMessage(callback, body, new BaseTaskCallback<String>(callback) {
            @Override
            public void handleResult(String result) { notifyMessage(result); }
            public void notifyMessage(String message) { callback.onMessageDeleted(message); }
        });
    }

    public void listMessages(UserCallbacks.UserMessageListCallback callback, PageBody body) {
        // The page wrapper of MessageResults is handed whole to onMessageList, so paging stays
        // with the caller.
        api.loadMessages(callback, body, new BaseTaskCallback<BasicPageResult<MessageResults>>(callback) {
            @Override
            public void handleResult(BasicPageResult<MessageResults> result) { callback.onMessageList(result); }
        });
    }

    public void markMessagesRead(UserCallbacks.UserMessageListCallback callback, MsgBody body) {
        api.markMessagesRead(callback, body, new BaseTaskCallback<String>(callback) {
            @Override
            public void handleResult(String result) { notifyMessage(result); }
            public void notifyMessage(String message) { callback.onMessagesRead(message); }
        });
    }

}
