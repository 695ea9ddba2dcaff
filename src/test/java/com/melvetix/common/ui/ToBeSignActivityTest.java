/*
 * Drives the documents-to-sign screen under Robolectric against the local BackendServer. Each test
 * logs in, opens ToBeSignActivity with an appScheme extra built from CallbackUrls.signCallbackUrl,
 * and waits on the main looper until the adapter has data. It then lays the recycler out by hand
 * and reads its rows as text. The sign test taps a row's button to reach H5Activity and follows
 * the page's link. It then checks that the web page finishes, that the server changes the flow's
 * sign status, and that the list shrinks from four rows to three.
 */
package com.melvetix.common.ui;

import static com.melvetix.common.ui.Screens.followLink;
import static com.melvetix.common.ui.Screens.login;
import static com.melvetix.common.ui.Screens.open;
import static com.melvetix.common.ui.Screens.tap;
import static com.melvetix.common.ui.Screens.title;
import static com.melvetix.common.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.belvalin.android.library.basic.AppResources;
import com.belvalin.android.library.uikit.recyclerview.BLRecyclerView;
import com.melvetix.backend.BackendServer;
import com.melvetix.common.CallbackUrls;
import com.melvetix.common.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Documents to sign and the web page's sign callback, against the backend
 * stand-in, with the screen opened as MainActivity's personal popup opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class ToBeSignActivityTest {

    @Before
    public void reset() {
        Screens.backend();
    }

    private static ToBeSignActivity openToBeSign() {
        Bundle bundle = new Bundle();
        // The appScheme extra is the sign callback URL with "3" appended; this is the value the
        // sign test relies on when the page's link leads back to the app.
        bundle.putString("appScheme", CallbackUrls.signCallbackUrl + "3");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ToBeSignActivity.class).putExtras(bundle);
        return open(ToBeSignActivity.class, intent);
    }

    /**
     * The recycler is measured and laid out by hand at 480 x 4000 px so that it creates a child
     * view for each row; the tall height keeps all four expected rows on screen at once.
     */
    private static List<String> rows(ToBeSignActivity page) {
        BLRecyclerView recycler = page.findViewById(AppResources.IdResources.recycler);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            TextView no = recycler.getChildAt(i).findViewById(R.id.tv_document_no);
            // Each row becomes its document number, a space and its date. A child without
            // tv_document_no is skipped, and a row whose date is empty would end in that space.
            if (no != null) rows.add(no.getText() + " " + ((TextView) recycler.getChildAt(i).findViewById(R.id.tv_date)).getText());
        }
        return rows;
    }

    @Test
    public void listsTheDocumentsStillToSign() {
        login("13800000001", "123456");
        ToBeSignActivity page = openToBeSign();
        assertEquals("待签署单据", title(page));
        // The list loads asynchronously, so the test runs the looper until the adapter exists and
        // holds items before reading any rows.
        waitFor(() -> page.getAdapter() != null && page.getAdapter().getItemCount() > 0);

        List<String> rows = rows(page);
        assertEquals(4, rows.size());
        assertTrue(rows.toString(), rows.get(0).startsWith("YS1001 "));
        assertTrue(rows.toString(), rows.get(3).startsWith("YS3002 "));
        // YS1004 must not be listed, and no row may end with the space that rows() puts before the
        // date, so every listed row has a date.
        assertTrue(rows.toString(), rows.stream().noneMatch(r -> r.startsWith("YS1004") || r.endsWith(" ")));
    }

    @Test
    public void showsTheEmptyStateForADriverWithNothingToSign() {
        login("13800000002", "654321");
        ToBeSignActivity page = openToBeSign();
        // The empty state is looked up by tag, and the test waits for it because the load finishes
        // on a later looper turn.
        waitFor(() -> page.getContentView().findViewWithTag(AppResources.IdResources.pageEmpty) != null);
        View empty = page.getContentView().findViewWithTag(AppResources.IdResources.pageEmpty);
        assertEquals("没有待签署单据信息", ((TextView) empty.findViewById(AppResources.IdResources.tv_message)).getText().toString());

        // a pull that finds nothing still ends
        PtrFrameLayout refresh = page.findViewById(AppResources.IdResources.refresh);
        // autoRefresh(true) starts the refresh at once, so isRefreshing is already true before the
        // looper runs.
        refresh.autoRefresh(true);
        assertTrue(refresh.isRefreshing());
        // the header's scroll posts to "now", so this waits with the app's bounded settle
        for (int i = 0; i < 20 && refresh.isRefreshing(); i++) {
            com.melvetix.xingtransport.ui.Screens.settle();
        }
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void signLinkOpensTheWebPageAndItsCallbackRefreshesTheList() throws IOException {
        login("13800000001", "123456");
        ToBeSignActivity page = openToBeSign();
        // The wait is for exactly four items, so child 1 tapped below is the second document.
        waitFor(() -> page.getAdapter() != null && page.getAdapter().getItemCount() == 4);
        // Called only for its layout, so the recycler has child views to tap.
        rows(page);
        BLRecyclerView recycler = page.findViewById(AppResources.IdResources.recycler);
        tap(recycler.getChildAt(1).findViewById(R.id.btn_tobe_sign));
        // The tap is handled on the looper, so the test waits until the activity has asked to
        // start another one.
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);

        // getNextStartedActivity consumes the intent, unlike peekNextStartedActivity in the wait
        // above.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), next.getComponent().getClassName());
        String url = next.getStringExtra("url");
        // The URL must begin with the server's sign page for flow SF1002, the second row's flow,
        // with more query parameters after the '&'.
        assertTrue(url, url.startsWith(BackendServer.get().baseUrl() + "/page/sign?flowId=SF1002&"));
        H5Activity web = open(H5Activity.class, next);
        WebView webView = web.findViewById(R.id.webview);
        // H5Activity is opened from the same intent and must have loaded exactly that URL into its
        // WebView.
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());

        // the sign page's confirm link leads to the appScheme callback: the page closes, the list reloads
        assertTrue(followLink(webView, "sign"));
        assertTrue(web.isFinishing());
        // After the callback, the server holds sign status "2" for SF1002, and the reloaded list
        // has three items without YS1002.
        assertEquals("2", BackendServer.get().signStatus("SF1002"));
        waitFor(() -> page.getAdapter().getItemCount() == 3);
        List<String> rows = rows(page);
        assertTrue(rows.toString(), rows.stream().noneMatch(r -> r.startsWith("YS1002")));

        // a link that is no callback stays in the page
        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, BackendServer.get().baseUrl() + "/page/other"));
    }
}
