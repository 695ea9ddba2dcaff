/*
 * Drives the change-password screen, opened from the order list's personal menu, against the test
 * backend. Each empty or mismatched field is rejected with its own toast. A wrong old password
 * keeps the screen open. The right one closes the screen and changes the password the backend
 * stores for the driver.
 */
package com.melvetix.xingtransport.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melvetix.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {

    @Test
    public void changesThePasswordFromThePersonalMenu() {
        BackendServer backend = Screens.backend();
        MainActivity main = Screens.login();
        Screens.tap(Screens.menu(main).modifyPwd);
        ChangePasswordActivity page = Screens.next(main, ChangePasswordActivity.class);

        // The fields are filled one at a time, so each tap meets the next empty field in order:
        // old, then new, then confirm. The mismatch check comes only once all three are set.
        Screens.tap(page.binding.btnConfirm);
        assertEquals("请输入旧密码|", Screens.toast());
        page.binding.oldPwdWrapper.getEditText().setText("000000");
        Screens.tap(page.binding.btnConfirm);
        assertEquals("请输入新密码|", Screens.toast());
        page.binding.newPwdWrapper.getEditText().setText("abcdef");
        Screens.tap(page.binding.btnConfirm);
        assertEquals("请确定新密码|", Screens.toast());
        page.binding.confirmPwdWrapper.getEditText().setText("abcdeg");
        Screens.tap(page.binding.btnConfirm);
        assertEquals("两次密码输入不一致|", Screens.toast());

        page.binding.confirmPwdWrapper.getEditText().setText("abcdef");
        Screens.tap(page.binding.btnConfirm);
        // Only the server can tell that the old password is wrong, so the test polls for the toast
        // instead of asserting at once.
        Screens.waitFor(() -> "原密码错误|".equals(Screens.toast()));
        assertFalse(page.isFinishing());

        // 123456 is the old password the backend accepts for this account.
        page.binding.oldPwdWrapper.getEditText().setText("123456");
        Screens.tap(page.binding.btnConfirm);
        Screens.waitFor(page::isFinishing);
        assertEquals("密码修改成功|", Screens.toast());
        assertTrue(backend.passwordMatches("13800000001", "abcdef"));
    }
}
