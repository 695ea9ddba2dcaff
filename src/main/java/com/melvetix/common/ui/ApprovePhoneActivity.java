/*
 * Runs a two-step personal real-name verification. The send-code button checks the ID card and
 * phone number and submits them through approvePerson; onMessage then starts the countdown on that
 * button. The submit button checks all fields including the code and sends the code through
 * checkPerson. onVerified then posts ApproveManagerEvent, opens ApproveSuccessActivity and
 * finishes. The activity stays on the Otto bus from onCreate to onDestroy.
 */
package com.melvetix.common.ui;

import android.os.Bundle;
import android.view.View;

import com.belvalin.android.library.basic.component.BasicActivity;
import com.belvalin.android.library.basic.core.manager.OttoManager;
import com.belvalin.android.library.basic.core.manager.SystemManager;
import com.belvalin.android.library.basic.util.ActivityUtil;
import com.belvalin.android.library.basic.util.ViewUtils;
import com.melvetix.common.R;
import com.melvetix.common.util.VerifyCodeTimer;
import com.melvetix.common.contract.AuthCallbacks;
import com.melvetix.common.databinding.AbstractIdentityFormBinding;
import com.melvetix.common.entity.body.PersonApproveBody;
import com.melvetix.common.entity.event.ApproveManagerEvent;
import com.melvetix.common.service.AuthService;

/**
 * Description: 用户个人实名认证
 */
public class ApprovePhoneActivity extends BasicActivity implements AuthCallbacks.AuthMessageCallback, AuthCallbacks.AuthErrorCallback {
    AbstractIdentityFormBinding binding;
    /**
     * Created in onCreate around sendCodeButton, so it is null before onCreate; onMessage and
     * onDestroy both rely on it existing by then.
     */
    private VerifyCodeTimer smsHelper;

    public void submitIdApprove(PersonApproveBody body) {
        // The confirmation that a code was sent arrives in onMessage.
        AuthService.getInstance().approvePerson(this, body);
    }

    @Override
    public void onMessage(String message) {
        // The countdown starts only after the service confirms the send, not when the button is
        // tapped.
        smsHelper.startCountdown();
        SystemManager.getInstance().showToast(this, "验证码发送成功");
    }

    /**
     * The verification code in codeField is required only when checkAuthcode is true, because
     * sending a code doesn't need one.
     */
    public boolean checkInput(boolean checkAuthcode) {
        // Checks run in order and stop at the first failure, each showing one toast. For example,
        // an 18-character ID card with a 10-digit phone gives "请输入正确的手机号". Both lengths are
        // minimums only, so longer input passes.
        if (ViewUtils.isEmpty(binding.idCardField))
            SystemManager.getInstance().showToast(this, "请输入您的身份证号");
        else if (binding.idCardField.getText().length() < 18)
            SystemManager.getInstance().showToast(this, "请检查身份证号是否正确");
        else if (ViewUtils.isEmpty(binding.phoneField))
            SystemManager.getInstance().showToast(this, "请输入手机号");
        else if (binding.phoneField.getText().length() < 11)
            SystemManager.getInstance().showToast(this, "请输入正确的手机号");
        else if (checkAuthcode && ViewUtils.isEmpty(binding.codeField))
            SystemManager.getInstance().showToast(this, "请输入您的验证码");
        else return true;
        return false;
    }

    public void submitAuthCode(PersonApproveBody body) {
        // Submitting the verification code goes through checkPerson, and the reply arrives in
        // onVerified.
        AuthService.getInstance().checkPerson(this, body);
    }

    @Override
    public void onVerified(String message) {
        // onVerified is where this screen moves on: it notifies the approval manager, shows the
        // status page and closes itself, whatever the message.
        OttoManager.getInstance().post(new ApproveManagerEvent());
        // Started without a data Uri, so ApproveSuccessActivity skips its branch that sets the
        // status text and posts its own event.
        ActivityUtil.startActivity(this, ApproveSuccessActivity.class);
        finish();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_approve_phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy.
        OttoManager.getInstance().register(this);
        setToolBarTitle("个人实名认证");
        binding = getBindView();
        // The timer is bound to the same button that triggers sending, and the countdown is shown
        // on that button.
        smsHelper = new VerifyCodeTimer(binding.sendCodeButton);
        ViewUtils.setClickListener(binding.sendCodeButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkInput(false)) {
                    PersonApproveBody body = new PersonApproveBody();
                    // The send request carries the ID card and mobile number but no auth code.
                    body.idCardNo = binding.idCardField.getText().toString();
                    body.mobile = binding.phoneField.getText().toString();
                    submitIdApprove(body);
                }
            }
        });
        ViewUtils.setClickListener(binding.submitButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkInput(true)) {
                    PersonApproveBody body = new PersonApproveBody();
                    // Only the code goes into this body; the ID card and phone are validated again
                    // but not sent with it.
                    body.authcode = binding.codeField.getText().toString();
                    submitAuthCode(body);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any countdown started in onMessage when the screen goes away.
        smsHelper.cancelCountdown();
        OttoManager.getInstance().unregister(this);
    }
}
