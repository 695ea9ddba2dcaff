/*
 * Lets the user start face authentication by entering an ID card number and choosing one of three
 * providers. Each button validates the number, then fills the shared authBody with that number, a
 * provider mode and a callback URL built from the "type" intent extra. It then asks AuthService
 * for an authentication URL. When the result arrives in onAuthUrl, the screen opens H5Activity on
 * that URL with a fixed title.
 */
package com.melvetix.common.ui;

import android.os.Bundle;
import android.view.View;

import com.belvalin.android.library.basic.component.BasicActivity;
import com.belvalin.android.library.basic.core.manager.SystemManager;
import com.belvalin.android.library.basic.util.ActivityUtil;
import com.belvalin.android.library.basic.util.ViewUtils;
import com.melvetix.common.CallbackUrls;
import com.melvetix.common.R;
import com.melvetix.common.contract.AuthCallbacks;
import com.melvetix.common.databinding.AbstractCardPayBinding;
import com.melvetix.common.entity.body.AuthUrlBody;
import com.melvetix.common.entity.body.AuthUrlResults;
import com.melvetix.common.service.AuthService;

public class ApproveFaceTypeActivity extends BasicActivity implements AuthCallbacks.AuthUrlCallback {
    AbstractCardPayBinding binding;
    /**
     * One instance is reused across clicks, but every button overwrites all three fields it uses
     * before each request, so a later click never carries the previous provider's mode.
     */
    private AuthUrlBody authBody = new AuthUrlBody();
    /**
     * Read once in onCreate. If the intent has no "type" extra it stays null, and string
     * concatenation then appends the text "null" to the callback URL.
     */
    private String       callbackType;

    public void submitAuth(AuthUrlBody body) {
        // Passes this activity as the callback, so the reply comes back through onAuthUrl.
        AuthService.getInstance().getAuthUrl(this, body);
    }

    @Override
    public void onAuthUrl(AuthUrlResults results) {
        Bundle bundle = new Bundle();
        // H5Activity receives the page under the "url" key and the title under "title"; here the
        // title is always the same fixed text.
        bundle.putString("url", results.originalUrl);
        bundle.putString("title", "人脸认证");
        ActivityUtil.startActivityWithBundle(this, H5Activity.class, bundle);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_approve_face_type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets ApproveSuccessActivity close this screen along with the rest of
        // the flow through finishFinishableActivities.
        SystemManager.getInstance().addFinishableActivity(this);
        binding = getBindView();
        setToolBarTitle("认证管理");
        if (getIntent() != null)
            callbackType = getIntent().getStringExtra("type");
        ViewUtils.setClickListener(binding.alipayButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkIdCard()) {
                    authBody.idCardNo = binding.idCardField.getText()
                            .toString();
                    authBody.faceauthMode = "ZHIMACREDIT";
                    // The callback URL is faceCallbackUrl with the caller's type appended
                    // directly, with no separator added; for type "x" it ends in "x".
                    authBody.callbackUrl = CallbackUrls.faceCallbackUrl + callbackType;
                    submitAuth(authBody);
                }
            }
        });
        ViewUtils.setClickListener(binding.wechatButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkIdCard()) {
                    authBody.idCardNo = binding.idCardField.getText()
                            .toString();
                    authBody.faceauthMode = "TENCENT";
                    authBody.callbackUrl = CallbackUrls.faceCallbackUrl + callbackType;
                    submitAuth(authBody);
                }
            }
        });
        ViewUtils.setClickListener(binding.esignButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkIdCard()) {
                    authBody.idCardNo = binding.idCardField.getText()
                            .toString();
                    authBody.faceauthMode = "ESIGN";
                    authBody.callbackUrl = CallbackUrls.faceCallbackUrl + callbackType;
                    submitAuth(authBody);
                }
            }
        });
    }

    /**
     * Returns true only when the field is non-empty and has at least 18 characters; otherwise it
     * shows one toast and returns false. Only a minimum length is checked, so 17 characters fail
     * with the second toast and 19 pass.
     */
    public boolean checkIdCard() {
        if (ViewUtils.isEmpty(binding.idCardField))
            SystemManager.getInstance().showToast(this, "请输入您的身份证号");
        else if (binding.idCardField.getText().length() < 18)
            SystemManager.getInstance().showToast(this, "请检查身份证号是否正确");
        else return true;
        return false;
    }

}
