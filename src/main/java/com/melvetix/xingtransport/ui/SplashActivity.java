/*
 * Routes the user at launch and then removes itself. It opens MainActivity when LoginManager
 * reports a stored login, and LoginActivity otherwise, then finishes so that going back from the
 * next screen does not return here.
 */
package com.melvetix.xingtransport.ui;

import android.os.Bundle;

import com.belvalin.android.library.basic.util.ActivityUtil;
import com.melvetix.common.BaseActivity;
import com.melvetix.xingtransport.R;
import com.melvetix.xingtransport.manager.LoginManager;

/**
 * The launcher: opens the order list when a login is stored, the login screen otherwise.
 */
public class SplashActivity extends BaseActivity {

    @Override
    public int getContentLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public boolean enableNavigationBack() {
        // As the first screen, it shows no back navigation.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtil.startActivity(this,
                LoginManager.getInstance().hasLoginInfo() ? MainActivity.class : LoginActivity.class);
        // Finishing right after the start leaves only the chosen screen on the back stack.
        finish();
    }
}
