/*
 * Lets a logged-in user change their password. The confirm button checks that all three fields are
 * filled and that the new and confirm entries match. It then encrypts the new and old passwords
 * with DesEncryptor and sends them through AccountService, with this activity as the callback.
 * onPrompt shows a success toast and closes the screen.
 */
package com.melvetix.xingtransport.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.belvalin.android.library.basic.core.manager.SystemManager;
import com.belvalin.android.library.basic.util.ViewUtils;
import com.melvetix.common.BaseActivity;
import com.melvetix.common.contract.UserCallbacks;
import com.melvetix.common.entity.body.ChangePwdBody;
import com.melvetix.common.service.AccountService;
import com.melvetix.common.util.DesEncryptor;
import com.melvetix.xingtransport.R;
import com.melvetix.xingtransport.databinding.ActivityChangePwdBase;

public class ChangePasswordActivity extends BaseActivity implements UserCallbacks.UserPromptCallback {
    ActivityChangePwdBase binding;

    @Override
    public int getContentLayout() {
        return R.layout.activity_change_pwd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBarTitle("修改密码");
        binding = getBindView();
        ViewUtils.setClickListener(binding.btnConfirm, (view) -> submitPassword(view));
    }

    private void submitPassword(View view) {
        if (validateForm()) {
            //保存修改密码
            ChangePwdBody changePwdBody = new ChangePwdBody();
            EditText edtNewPwd = binding.newPwdWrapper.getEditText();
            EditText edtOldPwd = binding.oldPwdWrapper.getEditText();
            // The field name newPasswrod is used as it stands. Only the new and old passwords are
            // encrypted and sent; the confirm field is compared only locally.
            changePwdBody.newPasswrod = DesEncryptor.encrypt(edtNewPwd.getText().toString());
            changePwdBody.oldPassword = DesEncryptor.encrypt(edtOldPwd.getText().toString());
            requestChangePassword(changePwdBody);
        }

    }

    public void requestChangePassword(ChangePwdBody body) {
        // The reply arrives through onPrompt, because this activity is passed as the callback.
        AccountService.getInstance().changePassword(this, body);
    }

    @Override
    public void onPrompt(String result) {
        // Any prompt is treated as success; the result string is not read.
        SystemManager.getInstance().showToast(this, "密码修改成功");
        finish();
    }

    /**
     * Checks run in order and stop at the first failure, so only one toast shows. For example, old
     * filled, new "abc" and confirm "abd" fails at the mismatch.
     */
    public boolean validateForm() {
        if (ViewUtils.isEmpty(binding.oldPwdWrapper.getEditText())) {
            SystemManager.getInstance().showToast(this, "请输入旧密码");
            return false;
        }
        if (ViewUtils.isEmpty(binding.newPwdWrapper.getEditText())) {
            SystemManager.getInstance().showToast(this, "请输入新密码");
            return false;
        }
        if (ViewUtils.isEmpty(binding.confirmPwdWrapper.getEditText())) {
            SystemManager.getInstance().showToast(this, "请确定新密码");
            return false;
        }
        String newPassword = binding.newPwdWrapper.getEditText().getText().toString();
        String confirmPassword = binding.confirmPwdWrapper.getEditText().getText().toString();
        // Exact, case-sensitive comparison of the raw text; no minimum length is enforced here.
        if (!newPassword.equals(confirmPassword)) {
            SystemManager.getInstance().showToast(this, "两次密码输入不一致");
            return false;
        }
        return true;
    }


}
