/*
 * Drives the identity-verification page for an unverified driver through both verification flows
 * it offers. The page is reached from the order list's personal popup. Its row opens a type
 * dialog, and the test first checks that the dialog's default choice starts the face flow. It then
 * picks the phone flow, feeding it the SMS code the backend recorded. Finally it checks that the
 * page reloads into its verified state and that the row then opens nothing.
 */
package com.melvetix.xingtransport.ui.approve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.melvetix.backend.BackendServer;
import com.melvetix.common.R;
import com.melvetix.common.ui.ApproveFaceTypeActivity;
import com.melvetix.common.ui.ApprovePhoneActivity;
import com.melvetix.xingtransport.ui.MainActivity;
import com.melvetix.xingtransport.ui.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ApproveManagerActivityTest {

    @Test
    public void unverifiedDriverPicksAFlowAndSeesTheNewStatus() {
        // A backend freshly reset from its seed makes the driver start unverified. The handle is
        // also needed to read the SMS code and the stored verification.
        BackendServer backend = Screens.backend();
        MainActivity main = Screens.login();
        Screens.tap(Screens.menu(main).approveManager);
        ApproveManagerActivity page = Screens.next(main, ApproveManagerActivity.class);
        // The status arrives over the network, so the test waits for the unverified label before
        // checking the other widgets.
        Screens.waitFor(() -> "去认证".equals(page.binding.personalStatusText.getText().toString()));
        assertEquals("未认证", page.binding.personalTitleText.getText().toString());
        assertEquals(View.VISIBLE, page.binding.hintText.getVisibility());
        assertEquals(R.drawable.ic_personal_already_not_left, shadowOf(page.binding.personalLabelImage.getDrawable()).getCreatedFromResId());

        // the type dialog: face check (the default choice), then the phone check
        Dialog dialog = typeDialog(page);
        // Pressing next without touching the radio buttons keeps the default face choice.
        Screens.tap(dialog.findViewById(R.id.btn_next));
        // The test waits for the dialog to close before reading which activity was started.
        Screens.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        ApproveFaceTypeActivity face = Screens.next(page, ApproveFaceTypeActivity.class);
        // The face flow receives the type "3" as a string extra.
        assertEquals("3", face.getIntent().getStringExtra("type"));

        dialog = typeDialog(page);
        ((RadioButton) dialog.findViewById(R.id.rb_phone)).setChecked(true);
        Screens.tap(dialog.findViewById(R.id.btn_next));
        // Each dialog comes from a new tap on the row, because typeDialog only accepts a dialog
        // that differs from the latest one before the tap.
        ApprovePhoneActivity phone = Screens.next(page, ApprovePhoneActivity.class);
        phone.<EditText>findViewById(R.id.et_card).setText("330106198001011234");
        phone.<EditText>findViewById(R.id.et_phone).setText("13800000001");
        Screens.tap(phone.findViewById(R.id.btn_send_code));
        // No real SMS is sent, so the code is taken from the backend once it has recorded one for
        // this number.
        Screens.waitFor(() -> backend.lastSmsCode("13800000001") != null);
        phone.<EditText>findViewById(R.id.et_code).setText(backend.lastSmsCode("13800000001"));
        Screens.tap(phone.findViewById(R.id.btn_next));

        // the flow reports back and the status page asks again
        Screens.waitFor(() -> "已认证".equals(page.binding.personalStatusText.getText().toString()));
        // The backend now holds verification state 1 for the phone that passed the check.
        assertEquals(1, backend.personVerify("13800000001"));
        assertEquals("张建国", page.binding.personalTitleText.getText().toString());
        assertEquals(View.INVISIBLE, page.binding.hintText.getVisibility());
        assertEquals(R.drawable.ic_personal_already_left, shadowOf(page.binding.personalLabelImage.getDrawable()).getCreatedFromResId());
        // Activities started earlier are cleared, so the assertNull below sees only what the final
        // tap might start.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Dialog last = ShadowDialog.getLatestDialog();
        Screens.tap(page.binding.personalRow);
        // settle gives any delayed reaction to the tap time to appear. The same latest dialog and
        // no started activity show that a verified row does nothing.
        Screens.settle();
        assertTrue(ShadowDialog.getLatestDialog() == last);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Notes the latest dialog before tapping the row, then waits for a different dialog to be
     * showing, so a dismissed earlier dialog is never returned; a null before works too.
     */
    private static Dialog typeDialog(ApproveManagerActivity page) {
        Dialog before = ShadowDialog.getLatestDialog();
        Screens.tap(page.binding.personalRow);
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }
}
