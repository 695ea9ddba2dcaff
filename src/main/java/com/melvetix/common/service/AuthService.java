/*
 * Passes identity-verification requests to an AuthDataSource through a lazily created singleton.
 * Each method gives the data source the caller's callback, an optional body, and an anonymous
 * BaseTaskCallback that sends the typed result to exactly one method of that callback.
 * approvePerson and checkPerson both take a PersonApproveBody, but they call different data-source
 * methods and report to onMessage and onVerified respectively.
 */
package com.melvetix.common.service;

import com.melvetix.common.callback.BaseTaskCallback;
import com.melvetix.common.contract.AuthCallbacks;
import com.melvetix.common.datasource.AuthDataSource;
import com.melvetix.common.entity.body.AuthUrlBody;
import com.melvetix.common.entity.body.AuthUrlResults;
import com.melvetix.common.entity.body.PersonApproveBody;
import com.melvetix.common.entity.original.VerifyInfoResults;

public class AuthService {

    private static AuthService instance;
    AuthDataSource api = new AuthDataSource();

    private AuthService() {}

    /**
     * The outer null test skips the lock on later calls; the inner test keeps a concurrent first
     * call from creating a second instance.
     */
    public static AuthService getInstance() {
        if (instance == null) {
            synchronized (AuthService.class) {
                if (instance == null) instance = new AuthService();
            }
        }
        return instance;
    }

    public void getAuthUrl(AuthCallbacks.AuthUrlCallback callback, AuthUrlBody body) {
        // The AuthUrlResults object is handed to onAuthUrl without inspection.
        api.loadAuthUrl(callback, body, new BaseTaskCallback<AuthUrlResults>(callback) {
            @Override
            public void handleResult(AuthUrlResults result) { callback.onAuthUrl(result); }
        });
    }

    public void approvePerson(AuthCallbacks.AuthMessageCallback callback, PersonApproveBody body) {
        api.submitPersonApprove(callback, body, new BaseTaskCallback<String>(callback) {
            @Override
            public void handleResult(String result) { notifyMessage(result); }
            public void notifyMessage(String message) { callback.onMessage(message); }
        });
    }

    public void checkPerson(AuthCallbacks.AuthErrorCallback callback, PersonApproveBody body) {
        api.checkPersonApprove(callback, body, new BaseTaskCallback<String>(callback) {
            @Override
            public void handleResult(String result) { notifyMessage(result); }
            public void notifyMessage(String message) { callback.onVerified(message); }
        });
    }

    public void getVerifyInfo(AuthCallbacks.AuthVerifyCallback callback) {
        // Takes no body; the loaded VerifyInfoResults goes straight to onVerifyInfo.
        api.loadVerifyInfo(callback, new BaseTaskCallback<VerifyInfoResults>(callback) {
            @Override
            public void handleResult(VerifyInfoResults result) { callback.onVerifyInfo(result); }
        });
    }
}
