/*
 * Walks through a password reset on the forgot-password screen opened from login. It checks the
 * phone number before an SMS code is requested, the countdown on the code button, and the field
 * checks on confirm. A wrong code keeps the screen open, while the real code closes it and changes
 * the password at the backend. The main looper is advanced by hand to move the countdown.
 */
package com.melvetix.xingtransport.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melvetix.backend.BackendServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ForgotPwdActivityTest {

    @Test
    public void resetsThePasswordWithTheSmsCode() throws Exception {
        BackendServer backend = Screens.backend();
        LoginActivity login = Screens.launch();
        login.binding.btnForgotPwd.performClick();
        ForgotPwdActivity page = Screens.next(login, ForgotPwdActivity.class);

        page.binding.btnForgotCode.performClick();
        assertEquals("请输入手机号码|", Screens.toast());
        // Ten digits, one short of the 11 the check requires.
        page.binding.etPhone.setText("1380000000");
        page.binding.btnForgotCode.performClick();
        assertEquals("手机号码不足11位|", Screens.toast());

        page.binding.etPhone.setText("13800000001");
        page.binding.btnForgotCode.performClick();
        Screens.waitFor(() -> "验证码已发送|".equals(Screens.toast()));
        // While the countdown runs the button is disabled. Two seconds of looper time later, its
        // label is a resend text starting with 5.
        assertFalse(page.binding.btnForgotCode.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(page.binding.btnForgotCode.getText().toString(), page.binding.btnForgotCode.getText().toString().startsWith("重新发送（5"));
        // The backend records the code it sent, which lets the test type the real one later.
        String code = backend.lastSmsCode("13800000001");

        page.binding.btnConfirm.performClick();
        assertEquals("请输入验证码|", Screens.toast());
        // This entry is always wrong: 111111 is used only when the real code is 000000, and 000000
        // in every other case.
        page.binding.etForgotCode.setText(code.equals("000000") ? "111111" : "000000");
        page.binding.btnConfirm.performClick();
        assertEquals("请输入新密码|", Screens.toast());
        page.binding.passwordWrapper.getEditText().setText("abc12");
        page.binding.btnConfirm.performClick();
        assertEquals("密码不能少于6位|", Screens.toast());

        page.binding.passwordWrapper.getEditText().setText("abc123");
        page.binding.btnConfirm.performClick();
        Screens.waitFor(() -> "验证码错误|".equals(Screens.toast()));
        assertFalse(page.isFinishing());

        page.binding.etForgotCode.setText(code);
        page.binding.btnConfirm.performClick();
        Screens.waitFor(page::isFinishing);
        assertEquals("密码重置成功|", Screens.toast());
        assertTrue(backend.passwordMatches("13800000001", "abc123"));
        // Sixty more seconds outlast the countdown, so the button is back to its get-code label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", page.binding.btnForgotCode.getText().toString());
    }
}
