/*
 * Walks ApprovePhoneActivity through its input checks, code sending and submission after a login,
 * with the local BackendServer supplying the SMS code and verification state. Checks run in order:
 * id number present, id number well formed, phone present, phone well formed. Each refusal shows a
 * toast. A sent code disables the send button for a countdown. A wrong code keeps the page open,
 * and the right one finishes it and opens ApproveSuccessActivity.
 */
package com.melvetix.common.ui;

import static com.melvetix.common.ui.Screens.login;
import static com.melvetix.common.ui.Screens.open;
import static com.melvetix.common.ui.Screens.tap;
import static com.melvetix.common.ui.Screens.title;
import static com.melvetix.common.ui.Screens.toast;
import static com.melvetix.common.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.melvetix.backend.BackendServer;
import com.melvetix.common.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The phone flow of identity verification: the screen opened as
 * ApproveManagerActivity opens it for the phone type, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ApprovePhoneActivityTest {

    @Test
    public void checksInOrderSendsTheCodeAndSubmitsIt() {
        BackendServer backend = Screens.backend();
        login("13800000001", "123456");
        ApprovePhoneActivity page = open(ApprovePhoneActivity.class, new Intent(RuntimeEnvironment.getApplication(), ApprovePhoneActivity.class));
        assertEquals("个人实名认证", title(page));
        TextView idCard = page.findViewById(R.id.et_card), phone = page.findViewById(R.id.et_phone), code = page.findViewById(R.id.et_code);
        TextView send = page.findViewById(R.id.btn_send_code), submit = page.findViewById(R.id.btn_next);

        tap(send);
        assertEquals("请输入您的身份证号", toast());
        idCard.setText("33010619900101123");
        tap(send);
        assertEquals("请检查身份证号是否正确", toast());
        idCard.setText("330106199001011234");
        tap(send);
        assertEquals("请输入手机号", toast());
        phone.setText("1380000000");
        tap(send);
        assertEquals("请输入正确的手机号", toast());
        // Submit checks the phone before the code, so the malformed number is reported again.
        tap(submit);
        assertEquals("请输入正确的手机号", toast());
        // No code was ever requested for the ten-digit number.
        assertNull(backend.lastSmsCode("1380000000"));

        phone.setText("13800000001");
        tap(send);
        waitFor(() -> "验证码发送成功".equals(toast()));
        // After sending, the button stays disabled for a countdown driven by the main looper's
        // clock.
        assertFalse(send.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two seconds of looper time leave it at 58, a count down from 60 by one a second.
        assertEquals("重新发送（58）", send.getText().toString());

        tap(submit);
        assertEquals("请输入您的验证码", toast());
        // Same choice as in the service tests: 111111 if the server's code is 000000, else 000000,
        // so the submitted code is surely wrong.
        code.setText("000000".equals(backend.lastSmsCode("13800000001")) ? "111111" : "000000");
        tap(submit);
        waitFor(() -> "验证码错误".equals(toast()));
        // A wrong code leaves the screen open for another try.
        assertFalse(page.isFinishing());
        code.setText(backend.lastSmsCode("13800000001"));
        tap(submit);
        waitFor(page::isFinishing);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ApproveSuccessActivity.class.getName(), next.getComponent().getClassName());
        ApproveSuccessActivity result = open(ApproveSuccessActivity.class, next);
        assertEquals("您已认证成功", ((TextView) result.findViewById(R.id.tv_status)).getText().toString());
        assertEquals(1, backend.personVerify("13800000001"));

        // A further minute of looper time ends the countdown, re-enabling the button with its
        // initial label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(send.isEnabled());
        assertEquals("获取验证码", send.getText().toString());
    }
}
