package com.melvetix.common.contract;

import com.belvalin.android.library.basic.page.PageView;
import com.melvetix.common.entity.body.AuthUrlResults;
import com.melvetix.common.entity.original.VerifyInfoResults;

/**
 * Page callbacks for authentication results: the code check, the auth URL, verification info and
 * plain messages.
 */
public class AuthCallbacks {
    public interface AuthErrorCallback extends PageView {
        void onVerified(String msg);
    }

    public interface AuthUrlCallback extends PageView {
        void onAuthUrl(AuthUrlResults result);
    }

    public interface AuthVerifyCallback extends PageView {
        void onVerifyInfo(VerifyInfoResults result);
    }

    public interface AuthMessageCallback extends PageView {
        void onMessage(String msg);
    }
}
