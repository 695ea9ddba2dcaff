/*
 * Covers the order details screen against the test backend and Robolectric's location shadow. It
 * checks the header texts and detail popup when opened from the order list, and the status button
 * stepping send, receive and other orders through their states. It also checks the map route drawn
 * from recorded track points for completed and under-way orders. Native graphics mode lets the
 * window render to a 1080 by 1920 bitmap, which is checked by counting pixels in the track and
 * marker colours. Location fixes go through the shadow LocationManager while the main looper is
 * advanced by hand, so the track side has time to record them.
 */
package com.melvetix.xingtransport.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;

import com.amap.api.maps.model.LatLng;
import com.belvalin.android.library.basic.core.manager.OttoManager;
import com.belvalin.android.library.basic.util.DateUtil;
import com.melvetix.backend.BackendServer;
import com.melvetix.common.ui.H5Activity;
import com.melvetix.xingtransport.AppTests;
import com.melvetix.xingtransport.R;
import com.melvetix.xingtransport.entity.event.OrderEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderDetailsActivityTest {

    /**
     * Shadow of the app's LocationManager. The tests use it to switch location on or off, and
     * fix() uses it to feed positions.
     */
    private final ShadowLocationManager location = shadowOf((LocationManager)
            RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));

    @Test
    public void rowOfTheOrderListOpensTheDetailsAndTheirPopup() {
        Screens.backend();
        MainActivity main = Screens.login();
        Screens.tapRow(main.mainBinding.recycler, 0, 0);
        OrderDetailsActivity page = Screens.next(main, OrderDetailsActivity.class);
        // timeText fills only once the details have loaded.
        Screens.waitFor(() -> page.binding.timeText.getText().length() > 0);

        // Every text in the window, joined by bars in layout order, which pins both the content
        // and the order.
        assertEquals("运输单|运 输 单 号：YS1001|待确认|运 输 类 型：发料运输|下沙安置房一期项目|杭州市西湖区文三路101号建材仓库|13900000001   王仓管|确认接单|",
                Screens.texts(page.getWindow().getDecorView()));
        // The state text uses the colour set for the pending-confirmation state.
        assertEquals(Color.parseColor("#220095"), page.binding.addressText.getCurrentTextColor());

        Screens.tap(page.binding.iconView);
        assertTrue(page.popupWindow.isShowing());
        // The expected date is the day of one hour before now, formatted in the default time zone.
        String created = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 3600_000L));
        assertEquals("关闭|发料运输|发料日期：" + created + "|9.0 吨|钢管 Φ48×3.0,钢管 Φ60×3.5,直角扣件|浙江省杭州市西湖区文三路101号建材仓库|"
                + "王仓管    13900000001|浙江省杭州市滨江区江南大道201号项目工地|赵工    13700000001|", Screens.texts(page.popupWindow.getContentView()));
        // close_view in the popup's content dismisses it.
        Screens.tap(page.popupWindow.getContentView().findViewById(R.id.close_view));
        assertFalse(page.popupWindow.isShowing());
    }

    /** Each state of a send and a receive order: the button's text, the state it posts, the reload. */
    @Test
    public void statusButtonPostsTheNextStateForEachStateOfBothKinds() throws Exception {
        BackendServer backend = Screens.backend();
        Screens.login();
        OrderDetailsActivity send = open("YS1001");
        // Each step checks the shown state and button label, taps the button, and waits for the
        // next state on screen and at the backend.
        step(backend, send, "待确认", "确认接单", "前往发料地");
        step(backend, send, "前往发料地", "确认到达", "待出发");
        // departure waits for the unsigned transport documents: the sign page, then its callback
        step(backend, send, "待出发", "确认出发", "待出发");
        // The step returned without a state change, and the activity it waited for is the sign
        // page.
        H5Activity h5 = Screens.next(send, H5Activity.class);
        WebView web = h5.findViewById(com.melvetix.common.R.id.webview);
        // signOnThePage returns the URL the site redirects to after signing, the one the app must
        // catch.
        String callback = signOnThePage(shadowOf(web).getLastLoadedUrl());
        // A true result from shouldOverrideUrlLoading means the app handled the callback itself.
        // The sign page then finishes, and the order moves on to heading for the receiving site.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, callback));
        assertTrue(h5.isFinishing());
        Screens.waitFor(() -> "前往收料地".equals(send.binding.addressText.getText().toString()));
        // After the callback, the backend holds a sign status for SF1001 and a begin time for the
        // order.
        assertEquals("2", backend.signStatus("SF1001"));
        assertNotNull(backend.orderBegin("YS1001"));
        // While heading to the receiving site, nameText shows the receiving address.
        assertEquals("杭州市滨江区江南大道201号项目工地", send.binding.nameText.getText().toString());
        step(backend, send, "前往收料地", "确认送达", "已完成");
        // Once completed, the status button is INVISIBLE, so it keeps its layout space.
        assertEquals(View.INVISIBLE, send.binding.headerText.getVisibility());

        // signed documents: departure is posted at once
        step(backend, open("YS1004"), "待出发", "确认出发", "前往收料地");

        // A receive order has one state more than a send order, waiting before it heads to the
        // pickup site, and its departure needs no signing.
        OrderDetailsActivity receive = open("YS2001");
        step(backend, receive, "待确认", "确认接单", "待前往发料地");
        step(backend, receive, "待前往发料地", "确认出发", "前往发料地");
        step(backend, receive, "前往发料地", "确认到达", "待出发");
        step(backend, receive, "待出发", "确认出发", "前往收料地");
        step(backend, receive, "前往收料地", "确认送达", "已完成");
        assertEquals(View.INVISIBLE, receive.binding.headerText.getVisibility());
        // Delivery records an end time for the order at the backend.
        assertNotNull(backend.orderEnd("YS2001"));

        // another express type has no status button
        OrderDetailsActivity other = open("YS3001");
        assertEquals(View.INVISIBLE, other.binding.headerText.getVisibility());
        // Nothing is queued on the application either, so this screen started no activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void completedOrderDrawsItsTrackBetweenItsMarkers() throws Exception {
        BackendServer backend = Screens.backend();
        MainActivity main = Screens.login();
        // the driver drove YS1006 (start 30.2861,120.1671 to target 30.1964,120.2239) while tracked
        long begin = DateUtil.parse(backend.orderBegin("YS1006"), "yyyy-MM-dd HH:mm:ss");
        // Nine fixes, i = 0 to 8, run evenly from start to target, and odd ones are shifted 0.006
        // north so the line zigzags. For example, i = 1 gives 30.2861 − 0.0897/8 + 0.006 ≈ 30.2809
        // and 120.1671 + 0.0071 = 120.1742, while i = 8 lands on 30.1964, 120.2239. The fixes are
        // 300000 ms, five minutes, apart.
        for (int i = 0; i <= 8; i++) {
            drive(30.2861 - 0.0897 * i / 8 + (i % 2) * 0.006, 120.1671 + 0.0568 * i / 8, begin + i * 300_000L);
        }
        Screens.tap(Screens.menu(main).project);
        CompletedActivity completed = Screens.next(main, CompletedActivity.class);
        Screens.waitFor(() -> Screens.list(completed).getAdapter().getItemCount() > 0);
        Screens.tapRow(Screens.list(completed), 0, 0);
        OrderDetailsActivity page = Screens.next(completed, OrderDetailsActivity.class);
        // Nine points means every fix became one track point.
        Screens.waitFor(() -> page.trackPoints.size() == 9);
        // reloaded details draw the same route again, not a second copy after the first
        OttoManager.getInstance().post(new OrderEvent());
        AppTests.settle();
        Screens.settle();
        assertEquals(9, page.trackPoints.size());

        Bitmap screen = render(page.getWindow().getDecorView());
        // The rendered screen is also saved as a PNG under target for viewing.
        try (FileOutputStream out = new FileOutputStream(new File("target/order-details-route.png"))) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Each colour is the centre pixel of its drawable. The track texture must cover more than
        // 3000 pixels, and the start, end and car markers more than 200 each, which shows the
        // route and all three markers are on screen.
        assertTrue(count(screen, color(R.drawable.custtexture)) > 3000);
        assertTrue(count(screen, color(R.drawable.ic_starting_point)) > 200);
        assertTrue(count(screen, color(R.drawable.ic_end)) > 200);
        assertTrue(count(screen, color(R.drawable.car)) > 200);
    }

    @Test
    public void underWayOrderAsksForLocationThenAddsLivePoints() throws Exception {
        BackendServer backend = Screens.backend();
        Screens.login();
        // Four fixes, 600000 ms (ten minutes) apart from the begin time, step from 30.28,120.16 to
        // 30.25,120.19.
        long begin = DateUtil.parse(backend.orderBegin("YS1005"), "yyyy-MM-dd HH:mm:ss");
        for (int i = 0; i < 4; i++) {
            drive(30.28 - i * 0.01, 120.16 + i * 0.01, begin + i * 600_000L);
        }
        // With location off, opening the order asks for it to be enabled. The four recorded points
        // are already on the map at that point.
        location.setLocationEnabled(false);
        OrderDetailsActivity page = open("YS1005");
        Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("当前定位服务未开启，请在设置中打开定位服务", shadowOf(dialog).getMessage().toString());
        assertEquals(4, page.trackPoints.size());

        // The positive button opens the location settings. Location is switched on before the
        // cancelled result comes back, so the screen goes on to track live positions.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(page).getNextStartedActivity();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
        location.setLocationEnabled(true);
        shadowOf(page).receiveResult(settings, Activity.RESULT_CANCELED, null);
        // Three live fixes go in, each followed by a settle. The third is 30.24 − 2×0.01 = 30.22,
        // 120.20 + 2×0.01 = 120.22.
        for (int i = 0; i < 3; i++) {
            // Live fixes carry the current time rather than a time within the past drive.
            fix(30.24 - i * 0.01, 120.20 + i * 0.01, System.currentTimeMillis());
            Screens.settle();
        }
        // After the live fixes, the track holds 8 points, and the last one is the third live fix.
        assertEquals(8, page.trackPoints.size());
        LatLng last = page.trackPoints.get(7);
        assertEquals(30.22, last.latitude, 1e-9);
        assertEquals(120.22, last.longitude, 1e-9);
        // the camera follows the car over the newest stretch of the route
        Bitmap screen = render(page.getWindow().getDecorView());
        assertTrue(count(screen, color(R.drawable.custtexture)) > 3000);
        assertTrue(count(screen, color(R.drawable.car)) > 200);

        // cancelling the dialog closes the screen
        location.setLocationEnabled(false);
        // A second open with location off shows a new dialog, and waiting for one other than the
        // first avoids pressing the old dialog's button.
        OrderDetailsActivity again = open("YS1005");
        Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
        // The negative button closes the details screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(again.isFinishing());
    }

    /** The details screen as the app opens it: an "orderId" in the extras. */
    private static OrderDetailsActivity open(String orderId) {
        Bundle extras = new Bundle();
        extras.putString("orderId", orderId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class).putExtras(extras);
        // setup() takes the activity through create, start and resume. The method returns once
        // timeText ends with the order id, which means the details have loaded.
        OrderDetailsActivity page = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        Screens.waitFor(() -> page.binding.timeText.getText().toString().endsWith(orderId));
        return page;
    }

    private static void step(BackendServer backend, OrderDetailsActivity page, String state, String button, String next) {
        // The order id is timeText with its fixed label prefix cut off, for example YS1001.
        String orderId = page.binding.timeText.getText().toString().substring("运 输 单 号：".length());
        assertEquals(state, page.binding.addressText.getText().toString());
        assertEquals(View.VISIBLE, page.binding.headerText.getVisibility());
        assertEquals(button, page.binding.headerText.getText().toString());
        page.binding.headerText.performClick();
        // When next equals state, the tap opens a page instead of posting a state.
        // peekNextStartedActivity leaves that intent in place for the caller's Screens.next.
        if (next.equals(state)) {
            Screens.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            assertEquals(state, backend.orderState(orderId));
            return;
        }
        Screens.waitFor(() -> next.equals(page.binding.addressText.getText().toString()));
        assertEquals(next, backend.orderState(orderId));
        // The text colour must be the one StatusColors gives for the new state.
        assertEquals(Color.parseColor(com.belvalin.android.library.basic.util.StatusColors.getStatusColor(next)),
                page.binding.addressText.getCurrentTextColor());
    }

    /** The driver taps the sign link of the page; the site answers with the app's callback link. */
    private static String signOnThePage(String url) throws Exception {
        // The \A delimiter makes next() return the whole page in one token.
        String html = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next();
        // Captures the href of the link whose id is sign.
        Matcher link = Pattern.compile("id=\"sign\" href=\"([^\"]+)\"").matcher(html);
        assertTrue(html, link.find());
        // The &amp; entities in the HTML attribute are turned back into & so the query string is
        // sent as the link means it.
        HttpURLConnection sign = (HttpURLConnection) new URL(link.group(1).replace("&amp;", "&")).openConnection();
        // Redirects are not followed, so the 302 response's Location header can be returned
        // instead of being loaded.
        sign.setInstanceFollowRedirects(false);
        assertEquals(302, sign.getResponseCode());
        return sign.getHeaderField("Location");
    }

    /** A device location at this time; drive() leaves the track service 10 s to gather it. */
    private void drive(double lat, double lng, long time) {
        fix(lat, lng, time);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    private void fix(double lat, double lng, long time) {
        // One second of looper time passes before each fix is delivered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(time);
        fix.setAccuracy(5);
        // The fix carries the given wall time but the current elapsed realtime, with 5 m accuracy.
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        location.simulateLocation(fix);
    }

    private static Bitmap render(View root) {
        // The whole window is measured, laid out and drawn at a fixed 1080 by 1920, so pixel
        // counts do not depend on the configured screen size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static int color(int drawable) {
        // The sample is the drawable's centre pixel. count needs an exact match, so scaled or
        // blended pixels of the same art are not counted.
        Bitmap art = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), drawable);
        return art.getPixel(art.getWidth() / 2, art.getHeight() / 2);
    }

    private static int count(Bitmap bitmap, int color) {
        int n = 0;
        // Checks every pixel, which is 1080 × 1920 = 2,073,600 comparisons for a rendered screen.
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (bitmap.getPixel(x, y) == color) {
                    n++;
                }
            }
        }
        return n;
    }
}
