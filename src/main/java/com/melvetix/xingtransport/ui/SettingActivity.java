package com.melvetix.xingtransport.ui;

import android.os.Bundle;

import com.belvalin.android.library.basic.util.ViewUtils;
import com.melvetix.common.BaseActivity;
import com.melvetix.common.contract.UserCallbacks;
import com.melvetix.common.service.AccountService;
import com.melvetix.xingtransport.R;
import com.melvetix.xingtransport.databinding.ActivitySettingImpl;
import com.melvetix.xingtransport.manager.LoginManager;

/**
 * Settings, opened from the personal popup: logout ends the session at the server, then clears
 * the stored login and returns to the login screen.
 */
public class SettingActivity extends BaseActivity implements UserCallbacks.UserCodeCallback {

    @Override
    public int getContentLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBarTitle(getString(R.string.setting));
        // The binding type has to match the layout returned by getContentLayout.
        ActivitySettingImpl binding = getBindView();
        // The activity passes itself as the UserCodeCallback, so the server's answer arrives in
        // onLogout.
        ViewUtils.setClickListener(binding.btnLogout, view -> AccountService.getInstance().logout(this));
    }

    /** The server's answer to the logout. */
    @Override
    public void onLogout(String msg) {
        // The stored login is cleared only after the server has answered, whatever the message
        // says.
        LoginManager.getInstance().logoutAsync(this);
    }
}
