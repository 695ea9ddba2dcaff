/*
 * Resets a forgotten password using an SMS code. The code button checks the phone number and
 * requests an SMS with smsType 2. Only when onSmsSent reports success does the countdown on the
 * button start. The confirm button checks the phone, then the code and the new password. It sends
 * a ResetPwdBody with the encrypted password and userType 5. onPasswordReset shows a toast and
 * closes the screen, and the countdown is cancelled in onDestroy.
 */
package com.melvetix.xingtransport.ui;

import android.os.Bundle;
import android.view.View;

import com.belvalin.android.library.basic.core.manager.SystemManager;
import com.belvalin.android.library.basic.util.ViewUtils;
import com.melvetix.common.BaseActivity;
import com.melvetix.common.contract.UserCallbacks;
import com.melvetix.common.entity.body.ResetPwdBody;
import com.melvetix.common.entity.body.SendSmsBody;
import com.melvetix.common.service.AccountService;
import com.melvetix.common.util.VerifyCodeTimer;
import com.melvetix.common.util.DesEncryptor;
import com.melvetix.xingtransport.R;
import com.melvetix.xingtransport.databinding.ActivityForgotPwdBase;

public class ForgotPwdActivity extends BaseActivity implements View.OnClickListener, UserCallbacks.UserFailureCallback, UserCallbacks.UserErrorCallback {
    ActivityForgotPwdBase binding;
    /**
     * Countdown tied to the code button, started only in onSmsSent and not on the tap.
     */
    private VerifyCodeTimer smsCountdown;

    @Override
    public int getContentLayout() {
        return R.layout.activity_forgot_pwd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = getBindView();
        setToolBarTitle(getString(R.string.forgot_pwd_title));

        smsCountdown = new VerifyCodeTimer(binding.btnForgotCode);

        binding.btnForgotCode.setOnClickListener(this);
        binding.btnConfirm.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown together with the activity.
        smsCountdown.cancelCountdown();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_forgot_code:
                if (validatePhone()) {
                    //请求短信验证码
                    SendSmsBody sendSmsBody = new SendSmsBody();
                    // Reads etPhone, while validatePhone and the reset body read phoneWrapper's
                    // EditText.
                    sendSmsBody.mobile = binding.etPhone.getText().toString();
                    sendSmsBody.smsType = 2;
                    requestSmsCode(sendSmsBody);
                }
                break;
            case R.id.btn_confirm:
                // && short-circuits, so the reset fields are checked only after the phone passes,
                // and at most one toast shows.
                if (validatePhone() && validateResetForm()) {
                    //密码重置
                    ResetPwdBody resetPwdBody = new ResetPwdBody();
                    resetPwdBody.mobile = binding.phoneWrapper.getEditText().getText().toString();
                    resetPwdBody.newPassword = DesEncryptor.encrypt(binding.passwordWrapper.getEditText().getText().toString());
                    resetPwdBody.checkCode = binding.etForgotCode.getText().toString();
                    // userType 5 is the same value LoginActivity sends at login.
                    resetPwdBody.userType = 5;
                    requestResetPassword(resetPwdBody);
                }
                break;
        }
    }

    public void requestResetPassword(ResetPwdBody body) {
        AccountService.getInstance().resetPassword(this, body);
    }
    public void requestSmsCode(SendSmsBody body) {
        AccountService.getInstance().sendSms(this, body);
    }

    @Override
    public void onPasswordReset(String result) {
        // Any result counts as success; the string is not read.
        SystemManager.getInstance().showToast(this,"密码重置成功");
        finish();
    }

    @Override
    public void onSmsSent(String message) {
        // The countdown starts only once the SMS request succeeds.
        smsCountdown.startCountdown();
        SystemManager.getInstance().showToast(this, getString(R.string.action_code_success));
    }

    public boolean validatePhone() {
        //是否输入手机号码
        if (ViewUtils.isEmpty(binding.phoneWrapper.getEditText())) {
            SystemManager.getInstance().showToast(this, getString(R.string.forgot_pwd_phone_hint));
            return false;
        }

        //手机号码位数
        if (binding.phoneWrapper.getEditText().getText().length() < 11) {
            SystemManager.getInstance().showToast(this, getString(R.string.mobile_num_less));
            return false;
        }
        return true;
    }

    public boolean validateResetForm() {
        //表格是否都填好了
        if (ViewUtils.isEmpty(binding.etForgotCode)) {
            SystemManager.getInstance().showToast(this, getString(R.string.forgot_pwd_code_hint));
            return false;
        }

        if (ViewUtils.isEmpty(binding.passwordWrapper.getEditText())) {
            SystemManager.getInstance().showToast(this, getString(R.string.forgot_pwd_pwd_hint));
            return false;
        }

        // A minimum of 6 characters; for example, "12345" fails.
        if (binding.passwordWrapper.getEditText().getText().length() < 6) {
            SystemManager.getInstance().showToast(this, getString(R.string.password_num_less));
            return false;
        }
        return true;
    }
}
