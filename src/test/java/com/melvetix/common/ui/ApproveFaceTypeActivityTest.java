/*
 * Runs the face branch of identity verification after a login through the login screen.
 * ApproveFaceTypeActivity checks the id number, and each provider button opens H5Activity on the
 * server's auth page. The authenticate helper fetches that page over HTTP, follows its pass or
 * fail link, and hands the server's redirect to the WebView's client. That client opens
 * ApproveSuccessActivity with the outcome. The server's personVerify value is checked after each
 * outcome.
 */
package com.melvetix.common.ui;

import static com.melvetix.common.ui.Screens.followLink;
import static com.melvetix.common.ui.Screens.get;
import static com.melvetix.common.ui.Screens.login;
import static com.melvetix.common.ui.Screens.open;
import static com.melvetix.common.ui.Screens.tap;
import static com.melvetix.common.ui.Screens.title;
import static com.melvetix.common.ui.Screens.toast;
import static com.melvetix.common.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.melvetix.backend.BackendServer;
import com.melvetix.common.R;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The face flow of identity verification with the web page's face callback:
 * the screen opened as ApproveManagerActivity opens it for the face type, against the backend
 * stand-in's auth and face pages.
 */
@RunWith(RobolectricTestRunner.class)
public class ApproveFaceTypeActivityTest {

    /** Taps a provider and follows the auth page it opens to the chosen outcome; the result page. */
    private static ApproveSuccessActivity authenticate(ApproveFaceTypeActivity page, int provider, String mode, String outcome) throws IOException {
        tap(page.findViewById(provider));
        // waitFor pumps the main looper until the provider button's start request shows up.
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        // Consuming the intent here makes a later authenticate call wait for a fresh one rather
        // than find this one.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), next.getComponent().getClassName());
        H5Activity web = open(H5Activity.class, next);
        assertEquals("人脸认证", title(web));
        WebView webView = web.findViewById(R.id.webview);
        assertEquals(next.getStringExtra("url"), shadowOf(webView).getLastLoadedUrl());
        // The Robolectric WebView only records the URL, so the page is fetched over HTTP to check
        // it shows the id number with the provider's mode in brackets.
        String auth = get(next.getStringExtra("url")).body;
        assertTrue(auth, auth.contains("330106199001011234（" + mode + "）"));

        // followLink returns true when the WebViewClient takes over the redirect instead of
        // loading it; that handling finishes H5Activity and starts the result page.
        assertTrue(followLink(webView, outcome));
        assertTrue(web.isFinishing());
        Intent result = shadowOf(web).getNextStartedActivity();
        assertEquals(ApproveSuccessActivity.class.getName(), result.getComponent().getClassName());
        // The redirect's data carries type=3, the type the screen was opened with, plus the
        // outcome as passed=.
        assertTrue(result.getDataString(), result.getDataString().contains("type=3&passed="));
        return open(ApproveSuccessActivity.class, result);
    }

    @Test
    public void checksTheIdNumberThenAuthenticatesInTheWebPage() throws IOException {
        BackendServer backend = Screens.backend();
        login("13800000001", "123456");
        Bundle bundle = new Bundle();
        // Type 3 is what this screen is opened with, and it comes back in the result intent's
        // data.
        bundle.putString("type", "3");
        ApproveFaceTypeActivity page = open(ApproveFaceTypeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ApproveFaceTypeActivity.class).putExtras(bundle));
        assertEquals("认证管理", title(page));
        TextView card = page.findViewById(R.id.et_card);

        tap(page.findViewById(R.id.btn_alipay));
        assertEquals("请输入您的身份证号", toast());
        // Seventeen digits are refused as malformed, while eighteen are accepted below; neither
        // refusal starts an activity.
        card.setText("33010619900101123");
        tap(page.findViewById(R.id.btn_alipay));
        assertEquals("请检查身份证号是否正确", toast());
        assertNull(shadowOf(page).peekNextStartedActivity());

        card.setText("330106199001011234");
        // The fail link leaves personVerify at 2 on the server, and the pass link below sets it to
        // 1.
        ApproveSuccessActivity failed = authenticate(page, R.id.btn_alipay, "ZHIMACREDIT", "fail");
        assertEquals("认证失败", ((TextView) failed.findViewById(R.id.tv_status)).getText().toString());
        assertEquals(2, backend.personVerify("13800000001"));

        ApproveSuccessActivity passed = authenticate(page, R.id.btn_esign, "ESIGN", "pass");
        assertEquals("您已认证成功", ((TextView) passed.findViewById(R.id.tv_status)).getText().toString());
        assertEquals(1, backend.personVerify("13800000001"));

        // back on the result page leaves the whole flow
        passed.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back on the result page finishes the verifying screen and both result pages, not only
        // the top one.
        assertTrue(page.isFinishing());
        assertTrue(failed.isFinishing());
        assertTrue(passed.isFinishing());
    }
}
