/*
 * Shows whether authentication passed or failed, reading the "passed" query parameter from the
 * intent's data Uri. When a Uri is present, it sets the text and top icon and posts
 * ApproveManagerEvent. Both the toolbar navigation and the back key close every activity
 * registered as finishable with SystemManager, including this one, instead of finishing only this
 * screen.
 */
package com.melvetix.common.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.belvalin.android.library.basic.component.BasicActivity;
import com.belvalin.android.library.basic.core.manager.OttoManager;
import com.belvalin.android.library.basic.core.manager.SystemManager;
import com.belvalin.android.library.basic.util.ViewUtils;
import com.melvetix.common.R;
import com.melvetix.common.databinding.AbstractStatusBinding;
import com.melvetix.common.entity.event.ApproveManagerEvent;

/**
 * Description: 认证成功失败显示页
 */
public class ApproveSuccessActivity extends BasicActivity {
    AbstractStatusBinding binding;
    boolean               passed;

    @Override
    public int getContentLayout() {
        return R.layout.activity_approve_success;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemManager.getInstance().addFinishableActivity(this);
        OttoManager.getInstance().register(this);
        binding = getBindView();
        setToolBarTitle("认证管理");
        Uri data = getIntent().getData();
        if (data != null) {
            // Android's getBooleanQueryParameter returns the default false when the parameter is
            // absent. It also returns false for "false" or "0", ignoring case, and true for any
            // other value.
            passed = data.getBooleanQueryParameter("passed", false);
            ViewUtils.setText(binding.statusText, passed ? "您已认证成功" : "认证失败");
            // The four arguments set left, top, right and bottom; only the top drawable is set, so
            // the icon appears above the text.
            binding.statusText.setCompoundDrawablesWithIntrinsicBounds(0, passed ? R.drawable.ic_approve_success : R.drawable.ic_approve_failed, 0, 0);
            // The event is posted only when a data Uri exists; opening this screen without one
            // changes nothing else.
            OttoManager.getInstance().post(new ApproveManagerEvent());
        }
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation closes the whole finishable group, for example the face-type screen
                // together with this one.
                SystemManager.getInstance().finishFinishableActivities();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OttoManager.getInstance().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SystemManager.getInstance().finishFinishableActivities();
        }
        return false;
    }


}
