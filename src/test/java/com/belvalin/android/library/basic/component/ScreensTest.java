/*
 * Robolectric tests of the library's ready-made screens: top tabs, bottom navigation, a
 * single-fragment holder and the simple browser. Each test subclasses a screen as little as
 * possible, with placeholder BasicFragment pages, and records tab changes in a list so that both
 * the order and the count of notifications can be checked. The helper idle() drains the paused
 * main looper, where fragment transactions and posted work wait until they are run.
 */
package com.belvalin.android.library.basic.component;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.belvalin.android.library.basic.AppResources.IdResources;
import com.belvalin.android.library.basic.BaseApplication;
import com.belvalin.android.library.basic.config.BrowserConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The library's ready-made screens, each opened as an app opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ScreensTest {

    public static class TabsPage extends TopTabsActivity<String> {
        final List<Integer> changes = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The tabs are set after super.onCreate, so the tab views and pager already exist when
            // the three titles arrive.
            setTabs(Arrays.asList("全部", "进行中", "已完成"));
        }

        /**
         * Records every position the screen reports, including the initial one.
         */
        @Override public void onTabChanged(int position) { changes.add(position); }
        @Override public void configTab(TabLayout.Tab tabEntity, String tab) { tabEntity.setText(tab); }
        /**
         * Each position gets a fresh placeholder fragment.
         */
        @Override public BasicFragment getItems(int position) { return new BasicFragment(); }
    }

    public static class NavPage extends BottomNavActivity {
        final List<Integer> changes = new ArrayList<>();

        @Override public BasicFragment getItems(int pos) { return new BasicFragment(); }
        @Override public void onTabChanged(int position) { changes.add(position); }
    }

    public static class Holder extends ContentActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Placing the fragment in onCreate commits a transaction that only runs once the
            // looper is idled.
            setContent(new BasicFragment());
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void topTabsAndThePagerFollowEachOther() {
        TabsPage page = Robolectric.setupActivity(TabsPage.class);
        // The pager holds one page per tab.
        assertEquals(3, page.mFragments.getAdapter().getCount());
        page.mTabs.getTabAt(2).select();
        assertEquals(2, page.mFragments.getCurrentItem());
        // a swipe of the pager moves the tab, which reports the change too
        page.mFragments.setCurrentItem(1, false);
        assertEquals(1, page.mTabs.getSelectedTabPosition());
        // 0 comes from the initial selection, 2 from the tab click and 1 from the pager change.
        assertEquals(Arrays.asList(0, 2, 1), page.changes);
    }

    @Test
    public void bottomNavBuildsTabsFromTheMenuAndSwitchesPages() {
        NavPage page = Robolectric.setupActivity(NavPage.class);
        // The three items come from the screen's menu.
        assertEquals(3, page.mBottomNav.getItemsCount());
        assertEquals("消息", page.mBottomNav.getItem(1).getTitle(page));
        assertEquals(3, page.mFragments.getAdapter().getCount());
        page.mBottomNav.setCurrentItem(2);
        assertEquals(2, page.mFragments.getCurrentItem());
        // 0 comes from the initial item, 2 from setCurrentItem.
        assertEquals(Arrays.asList(0, 2), page.changes);
    }

    @Test
    public void contentActivityPlacesItsFragmentInThePage() {
        Holder page = Robolectric.setupActivity(Holder.class);
        // Without idling, the transaction has not run and the fragment has no view.
        idle();
        BasicFragment first = page.getContent();
        // The fragment's view is a direct child of the page's content view.
        assertSame(page.getContentView(), first.getView().getParent());
        BasicFragment next = new BasicFragment();
        page.setContent(next);
        idle();
        assertFalse(first.isAdded());
        assertSame(page.getContentView(), next.getView().getParent());
        // The replaced fragment's view is gone, so exactly one child remains.
        assertEquals(1, page.getContentView().getChildCount());
    }

    private static WebView browse(String url) {
        BrowserConfig config = new BrowserConfig();
        config.url = url;
        config.title = "帮助";
        // The config travels in the intent under the extra key that SimpleBrowserActivity reads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimpleBrowserActivity.class)
                .putExtra("com.belvalin.android.library.basic.utils.EXTRA", config);
        SimpleBrowserActivity browser = Robolectric.buildActivity(SimpleBrowserActivity.class, intent).setup().get();
        // Idles before the toolbar title is checked.
        idle();
        assertEquals("帮助", browser.mToolBar.getTitle().toString());
        return browser.findViewById(IdResources.web_view);
    }

    /** A request of the page itself (the main frame) or of one of its images. */
    private static WebResourceRequest request(String url, boolean mainFrame) {
        // Only getUrl and isForMainFrame vary; the other answers are fixed and serve only to
        // satisfy the interface.
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return mainFrame; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void browserLoadsTheConfiguredPageOrShowsTheNetworkError() {
        // The shadow WebView records the URL without fetching it, so no server has to listen on
        // this address.
        WebView online = browse("http://127.0.0.1:18080/help.html");
        assertEquals("http://127.0.0.1:18080/help.html", shadowOf(online).getLastLoadedUrl());

        // an image that fails leaves the page; the page itself failing shows the error view
        WebResourceError refused = new WebResourceError() {
            @Override public int getErrorCode() { return WebViewClient.ERROR_CONNECT; }
            @Override public CharSequence getDescription() { return "连接失败"; }
        };
        WebViewClient client = shadowOf(online).getWebViewClient();
        // The failing request is a subresource (mainFrame false), so the page stays and no error
        // view appears.
        client.onReceivedError(online, request("http://127.0.0.1:18080/logo.png", false), refused);
        assertNull(online.getRootView().findViewWithTag(IdResources.pageError));
        // A main-frame failure shows the error view, carrying the error's description as its
        // message.
        client.onReceivedError(online, request("http://127.0.0.1:18080/help.html", true), refused);
        TextView failed = online.getRootView().findViewWithTag(IdResources.pageError).findViewById(IdResources.tv_message);
        assertEquals("连接失败", failed.getText().toString());

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the browser count as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        WebView offline = browse("http://127.0.0.1:18080/help.html");
        // Offline, nothing is loaded at all.
        assertNull(shadowOf(offline).getLastLoadedUrl());
        TextView message = offline.getRootView().findViewWithTag(IdResources.pageError).findViewById(IdResources.tv_message);
        // Offline, the browser shows its fixed network message instead of an error description.
        assertEquals("请检查您的网络～", message.getText().toString());
    }
}
