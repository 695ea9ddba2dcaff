/*
 * Handles login. The login button checks that both fields are filled, then sends a LoginBody with
 * userType 5 and the encrypted password through AccountService. onLogin resumes push if it is
 * stopped and sets the push alias to the user id. It then hands the result to
 * LoginManager.saveLoginInfo, whose success callback opens MainActivity and finishes this screen.
 * The forgot button opens ForgotPwdActivity, and toolbar back navigation is turned off.
 */
package com.melvetix.xingtransport.ui;

import android.os.Bundle;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.belvalin.android.library.basic.core.manager.OttoManager;
import com.belvalin.android.library.basic.core.manager.SystemManager;
import com.belvalin.android.library.basic.util.ActivityUtil;
import com.belvalin.android.library.basic.util.ViewUtils;
import com.melvetix.common.BaseActivity;
import com.melvetix.common.contract.UserCallbacks;
import com.melvetix.common.entity.body.LoginBody;
import com.melvetix.common.entity.original.LoginInfoResults;
import com.melvetix.common.service.AccountService;
import com.melvetix.common.util.DesEncryptor;
import com.melvetix.xingtransport.R;
import com.melvetix.xingtransport.databinding.ActivityLoginBase;
import com.melvetix.xingtransport.manager.LoginManager;

public class LoginActivity extends BaseActivity
        implements View.OnClickListener, UserCallbacks.UserLoginCallback {
    ActivityLoginBase binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy.
        OttoManager.getInstance().register(this);
        binding = getBindView();
        setToolBarTitle(getString(R.string.login_title));

        binding.btnLogin.setOnClickListener(this);
        binding.btnForgotPwd.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OttoManager.getInstance().unregister(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_login;
    }

    @Override
    public boolean enableNavigationBack() {
        // Returning false turns off toolbar back navigation on this screen.
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                if (validateLoginForm()) {
                    //登录请求
                    LoginBody loginBody = new LoginBody();
                    loginBody.userType = 5;
                    loginBody.loginName = binding.usernameWrapper.getEditText().getText().toString();
                    // Only the password is encrypted; the login name is sent as typed.
                    loginBody.password = DesEncryptor.encrypt(binding.passwordWrapper.getEditText().getText().toString());
                    requestLogin(loginBody);
                }
                break;
            case R.id.btn_forgot_pwd:
                ActivityUtil.startActivity(this, ForgotPwdActivity.class);
                break;
        }
    }

    public void requestLogin(LoginBody body) {
        AccountService.getInstance().login(this, body);
    }

    @Override
    public void onLogin(LoginInfoResults result) {
        // LoginManager's logout stops push, so push is resumed before the alias ties this device
        // to the new user.
        if (JPushInterface.isPushStopped(this)) {
            JPushInterface.resumePush(this);
        }
        // Sequence number 1, the same one logout uses when it overwrites the alias.
        JPushInterface.setAlias(this, 1,
                result.userId);
        // Navigation waits for the Realm write to commit; if the write fails, the callback never
        // runs and the user stays on this screen.
        LoginManager.getInstance().saveLoginInfo(result, (r) -> goToMain(r));
    }

    private void goToMain(LoginInfoResults result) {
        // Finishing removes the login screen, so going back from MainActivity does not return
        // here.
        ActivityUtil.startActivity(getActivity(), MainActivity.class);
        finish();
    }

    public boolean validateLoginForm() {
        // Only emptiness is checked; login applies no length or format rules.
        if (ViewUtils.isEmpty(binding.usernameWrapper.getEditText())) {
            SystemManager.getInstance().showToast(this, getString(R.string.login_account_hint));
            return false;
        }

        if (ViewUtils.isEmpty(binding.passwordWrapper.getEditText())) {
            SystemManager.getInstance().showToast(this, getString(R.string.login_pwd_hint));
            return false;
        }

        return true;
    }
}
