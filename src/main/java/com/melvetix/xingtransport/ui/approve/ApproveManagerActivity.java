/*
 * Shows the user's personal verification status and lets an unverified user choose how to verify.
 * On creation it registers with the Otto event bus and asks AuthService for verify info, passing
 * itself as the callback. The answer arrives in onVerifyInfo, which restyles the personal row from
 * personVerify and attaches the row's click handler. An ApproveManagerEvent on the bus repeats the
 * request, so the screen refreshes while registered, from onCreate to onDestroy. Clicking an
 * unverified row opens a non-cancelable dialog whose next button starts face or phone
 * verification.
 */
package com.melvetix.xingtransport.ui.approve;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.belvalin.android.library.basic.component.BasicActivity;
import com.belvalin.android.library.basic.component.BasicDialog;
import com.belvalin.android.library.basic.config.DialogConfig;
import com.belvalin.android.library.basic.core.manager.OttoManager;
import com.belvalin.android.library.basic.util.ActivityUtil;
import com.belvalin.android.library.basic.util.ScreenUtil;
import com.belvalin.android.library.basic.util.ViewUtils;
import com.melvetix.common.contract.AuthCallbacks;
import com.melvetix.common.databinding.AbstractPersonalBinding;
import com.melvetix.common.databinding.AbstractVerifyModeBinding;
import com.melvetix.common.entity.event.ApproveManagerEvent;
import com.melvetix.common.entity.original.VerifyInfoResults;
import com.melvetix.common.service.AuthService;
import com.melvetix.common.ui.ApproveFaceTypeActivity;
import com.melvetix.common.ui.ApprovePhoneActivity;
import com.melvetix.xingtransport.R;

public class ApproveManagerActivity extends BasicActivity implements AuthCallbacks.AuthVerifyCallback {

    AbstractPersonalBinding binding;

    @Override
    public int getContentLayout() {
        return R.layout.activity_approve_manager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must pair with the unregister in onDestroy, otherwise the bus would keep
        // delivering ApproveManagerEvent to a destroyed activity.
        OttoManager.getInstance().register(this);
        setToolBarTitle("认证管理");
        // binding has to be assigned before loadVerifyInfo, because the callback writes straight
        // into it.
        binding = getBindView();
        loadVerifyInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OttoManager.getInstance().unregister(this);
    }

    @com.squareup.otto.Subscribe
    public void onApproveManagerEvent(ApproveManagerEvent event) {
        loadVerifyInfo();
    }

    public void loadVerifyInfo() {
        // The result does not come back here; it is delivered later through onVerifyInfo, since
        // this activity is the AuthVerifyCallback.
        AuthService.getInstance().getVerifyInfo(this);
    }



    public void showTypeDialog() {
        DialogConfig config = new DialogConfig();
        config.gravity = Gravity.CENTER;
        // Width is 90% of the screen, truncated by the cast; for example, a 1080 px wide screen
        // gives a 972 px dialog.
        config.width = (int) (ScreenUtil.getScreenWidth() * 0.9);
        config.layout = R.layout.dialog_approve_type;
        // With cancelable off, the dialog closes only through the back image or the next button.
        config.cancelable = false;
        ViewUtils.showDialog(ApproveManagerActivity.this, this::bindDialogClicks, config);
    }

    private void bindDialogClicks(BasicDialog dialog, View view) {
        AbstractVerifyModeBinding dialogBinding = DataBindingUtil.bind(view);
        ViewUtils.setClickListener(dialogBinding.nextButton, v -> onTypeChosen(dialogBinding, dialog, v));
        ViewUtils.setClickListener(dialogBinding.backImage, v -> dismissDialog(dialog, v));
    }

    private void onTypeChosen(AbstractVerifyModeBinding dialogBinding, BasicDialog dialog, View view) {
        // Only a checked face radio leads to face verification, with type "3" in the bundle; any
        // other state, including nothing checked, opens phone verification.
        if (dialogBinding.faceRadio.isChecked()) {
            Bundle bundle = new Bundle();
            bundle.putString("type", "3");
            ActivityUtil.startActivityWithBundle(this, ApproveFaceTypeActivity.class, bundle);
        } else {
            ActivityUtil.startActivity(this, ApprovePhoneActivity.class);
        }
        dialog.dismiss();
        dialog.dismiss();
    }

    private static void dismissDialog(BasicDialog dialog, View v) {
        dialog.dismiss();
    }

    private void onVerifyClick(VerifyInfoResults results, View view) {
        // Already verified users (personVerify == 1) get no dialog, so clicking their row does
        // nothing.
        if (results.personVerify != 1) {
            showTypeDialog();
        }
    }


    @Override
    public void onVerifyInfo(VerifyInfoResults result) {
        bindVerifyInfo(result);

        // The listener is replaced on every load, so the click always uses the most recent result.
        ViewUtils.setClickListener(binding.personalRow, v -> onVerifyClick(result, v));
    }


    public void bindVerifyInfo(VerifyInfoResults result) {
        ViewUtils.setEnabled(binding.personalRow, true);
        // Every styling choice below tests personVerify == 1; any other value, such as 0, is shown
        // as unverified.
        ViewUtils.setBackgroundResource(binding.personalRow, result.personVerify == 1 ? R.drawable.ic_personal_already : R.drawable.ic_personal_not);
        ViewUtils.setImageResource(binding.personalLabelImage, result.personVerify == 1 ? R.drawable.ic_personal_already_left : R.drawable.ic_personal_already_not_left);

        ViewUtils.setText(binding.personalTitleText, result.personVerify == 1 ? result.realName : "未认证");
        ViewUtils.setText(binding.personalStatusText, result.personVerify == 1 ? "已认证" : "去认证");
        ViewUtils.setTextColor(binding.personalStatusText, Color.parseColor(result.personVerify == 1 ? "#FFE9AF6E" : "#FFFFFFFF"));
        ViewUtils.setBackgroundResource(binding.personalStatusText, result.personVerify == 1 ? R.drawable.shape_solid_white_radius : R.drawable.shape_hollow_white_radius);

        // INVISIBLE rather than GONE keeps the hint's space, so the layout does not shift when
        // status changes.
        binding.hintText.setVisibility(result.personVerify == 1 ? View.INVISIBLE : View.VISIBLE);

    }
}
