package com.melvetix.common.contract;

import com.belvalin.android.library.basic.page.PageView;
import com.melvetix.common.entity.original.BasicPageResult;
import com.melvetix.common.entity.original.LoginInfoResults;
import com.melvetix.common.entity.original.MessageResults;

/**
 * Page callbacks for user flows. Prompt, error, failure and code error are separate so a page can
 * react to each outcome differently.
 */
public class UserCallbacks {

    public interface UserPromptCallback extends PageView {

        void onPrompt(String msg);
    }

    public interface UserErrorCallback extends PageView {

        void onError(String msg);
    }

    public interface UserFailureCallback extends PageView {

        void onFailure(String msg);
    }

    public interface UserCodeCallback extends PageView {

        void onCodeError(String msg);
    }

    public interface UserLoginCallback extends PageView {

        void onLogin(LoginInfoResults results);
    }

    /**
     * A list page gets its own error and failure hooks so list failures are told apart from other
     * errors on the same page.
     */
    public interface UserMessageListCallback extends PageView {
        void onMessageList(BasicPageResult<MessageResults> results);

        void onListError(String msg);

        void onListFailure(String msg);
    }
}
