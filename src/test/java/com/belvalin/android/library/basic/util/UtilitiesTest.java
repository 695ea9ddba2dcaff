/*
 * Checks the small utilities on a plain Application: config loading, cookie storage in
 * preferences, password encryption, order status colours and span building. It also checks that
 * the library's pinned resource constants equal the app's generated R values.
 */
package com.belvalin.android.library.basic.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.belvalin.android.library.basic.AppResources;
import com.belvalin.android.library.basic.config.AppConfig;
import com.melvetix.common.util.DesEncryptor;
import com.melvetix.xingtransport.R;

import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A plain Application rather than BaseApplication, so each utility is set up only by what its own
 * test calls, as AppConfig.init is here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UtilitiesTest {

    @Test
    public void appConfigReadsTheShippedSettings() {
        AppConfig.init(RuntimeEnvironment.getApplication(), 0);
        // The shipped settings point the feed at a local address on port 18080 and set a positive
        // timeout.
        assertEquals("http://127.0.0.1:18080", AppConfig.getConfig().feed.feedEndPoint);
        assertTrue(AppConfig.getConfig().feed.timeOut > 0);
    }

    @Test
    public void cookiesSurviveInPreferencesUntilCleared() {
        Application app = RuntimeEnvironment.getApplication();
        // Before any save, reading the cookies gives null, not an empty list.
        assertNull(PrefsUtil.getCookies(app));
        Cookie cookie = Cookie.parse(HttpUrl.parse("http://127.0.0.1:18080/login"), "JSESSIONID=abc; Path=/");
        PrefsUtil.saveCookies(app, Collections.singletonList(cookie));
        List<Cookie> stored = PrefsUtil.getCookies(app);
        assertEquals("JSESSIONID", stored.get(0).name());
        assertEquals("abc", stored.get(0).value());
        // clearAll removes the stored cookies, so reading them gives null again.
        PrefsUtil.clearAll(app);
        assertNull(PrefsUtil.getCookies(app));
    }

    @Test
    public void passwordsAreEncryptedTheSameEachTime() {
        // The same input gives the same output, so stored values can be compared, and a different
        // input gives a different one.
        String once = DesEncryptor.encrypt("123456");
        assertEquals(once, DesEncryptor.encrypt("123456"));
        assertTrue(!once.equals(DesEncryptor.encrypt("654321")));
    }

    @Test
    public void statusColorsFollowTheOrderState() {
        // Known states map to their own colours, and an unknown state falls back to a grey.
        assertEquals("#220095", StatusColors.getStatusColor("待确认"));
        assertEquals("#0186d1", StatusColors.getStatusColor("待前往发料地"));
        assertEquals("#5b5b5b", StatusColors.getStatusColor("未知"));
    }

    @Test
    public void spanColoursOnlyTheTarget() {
        // The target begins after the two-character prefix and runs to the end of the 8-character
        // text, so the span covers indexes 2 to 8.
        SpannableString text = SpanUtil.of("同意《用户协议》").setTarget("《用户协议》").setColor(Color.RED).build();
        ForegroundColorSpan span = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
        assertEquals(2, text.getSpanStart(span));
        assertEquals(text.length(), text.getSpanEnd(span));
    }

    @Test
    public void pinnedResourcesKeepTheirLibraryNumbers() {
        // The library's constants must equal the app's R values, or layouts and ids looked up
        // through them would resolve to other resources.
        assertEquals(AppResources.LayoutResources.page_loading, R.layout.page_loading);
        assertEquals(AppResources.IdResources.pageContent, R.id.pageContent);
        assertEquals(AppResources.ColorResources.colorPrimary, R.color.colorPrimary);
        assertEquals(AppResources.StyleResources.PopupAnimation, R.style.PopupAnimation);
    }
}
