package com.melvetix.common.contract;

import com.belvalin.android.library.basic.page.PageView;
import com.melvetix.common.entity.original.BasicPageResult;
import com.melvetix.common.entity.original.LoginInfoResults;
import com.melvetix.common.entity.original.MessageResults;

/**
 * Page callbacks for user flows. Each call's answer has its own callback, so a page can react to
 * each outcome differently.
 */
public class UserCallbacks {

    public interface UserPromptCallback extends PageView {

        void onPrompt(String msg);
    }

    public interface UserErrorCallback extends PageView {

        void onSmsSent(String msg);
    }

    public interface UserFailureCallback extends PageView {

        void onPasswordReset(String msg);
    }

    public interface UserCodeCallback extends PageView {

        void onLogout(String msg);
    }

    public interface UserLoginCallback extends PageView {

        void onLogin(LoginInfoResults results);
    }

    /**
     * A list page also gets the answers to marking its messages read and to deleting one.
     */
    public interface UserMessageListCallback extends PageView {
        void onMessageList(BasicPageResult<MessageResults> results);

        void onMessagesRead(String msg);

        void onMessageDeleted(String msg);
    }
}
