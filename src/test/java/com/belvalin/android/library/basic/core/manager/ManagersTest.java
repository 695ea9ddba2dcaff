/*
 * Exercises the library's singleton managers and static helpers under Robolectric, each test
 * driving one of them through a real activity and checking what the shadows recorded. Tests share
 * the per-instance activity and the events list, where callbacks write strings so that one
 * toString comparison checks both content and order. Work posted to the main looper runs only when
 * idle() drains it, so checks taken before and after idle() separate what happens at once from
 * what is queued. The image test serves a PNG from a local HTTP server and polls until the view
 * holds a bitmap.
 */
package com.belvalin.android.library.basic.core.manager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belvalin.android.library.basic.BaseApplication;
import com.belvalin.android.library.basic.util.ActivityUtil;
import com.belvalin.android.library.basic.util.PermissionUtil;
import com.belvalin.android.library.basic.util.ViewUtils;
import com.squareup.otto.Subscribe;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The managers BaseApplication registers, and the utilities a screen calls with them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ManagersTest {

    /**
     * JUnit builds a new instance for each test, so every test gets its own set-up activity and an
     * empty events list.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);
    private final List<String> events = new ArrayList<>();

    /**
     * Runs the tasks queued on the paused main looper; results posted from other threads reach
     * test code only after this.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the view shows once GlideManager has loaded the url with the transform. */
    private Bitmap load(String url, int transformType) throws InterruptedException {
        // The fixed 40 by 40 size matches the square the server returns, which the pixel
        // coordinates in the checks rely on.
        ImageView view = new ImageView(activity);
        view.setLayoutParams(new ViewGroup.LayoutParams(40, 40));
        // Glide loads asynchronously and posts its result back, so this call returns before the
        // drawable is set.
        GlideManager.getInstance().loadImage(activity, url, view, transformType, 0, 0);
        // Polls up to 200 times at 25 ms, about five seconds, draining the looper each round so
        // the posted result can land. If time runs out with no bitmap drawable, the cast and
        // getBitmap below throw.
        for (int i = 0; i < 200 && !(view.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(25);
            idle();
        }
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void glideAppliesTheChosenTransform() throws Exception {
        // A solid, fully opaque red square, encoded as lossless PNG so the pixels come back
        // unchanged.
        Bitmap square = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        square.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        square.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Port 0 lets the system pick a free port, read back below to build the url.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every request to this path gets the same bytes with their exact length declared, and
        // then the exchange is closed.
        server.createContext("/square.png", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/square.png";

        // 0 leaves the image as it is, 1 crops a circle, 2 rounds the corners
        assertEquals(255, Color.alpha(load(url, 0).getPixel(0, 0)));
        // With the circle crop, the point 3,3 lies about 24 px from the centre 20,20, outside the
        // radius of 20, so it turns transparent while the centre keeps the red.
        Bitmap circle = load(url, 1);
        assertEquals(0, Color.alpha(circle.getPixel(3, 3)));
        assertEquals(Color.RED, circle.getPixel(20, 20));
        // The corner pixel becomes mostly transparent, yet at 3,3 the pixel is already inside the
        // curve and fully opaque.
        Bitmap rounded = load(url, 2);
        assertTrue(Color.alpha(rounded.getPixel(0, 0)) < 128);
        assertEquals(255, Color.alpha(rounded.getPixel(3, 3)));
        // stop(0) shuts the server without waiting for open exchanges.
        server.stop(0);
    }

    /**
     * Otto finds this method by its annotation and String parameter, so every String posted on the
     * bus lands here while this instance is registered.
     */
    @Subscribe
    public void on(String event) {
        // Tags each event with the thread it ran on, so one string comparison checks both order
        // and delivery thread.
        events.add(event + "@" + (Looper.myLooper() == Looper.getMainLooper() ? "main" : "worker"));
    }

    @Test
    public void ottoDeliversOnTheMainThread() throws Exception {
        OttoManager.getInstance().register(this);
        // A post from a worker thread is not delivered on that thread; the test expects it queued
        // on the main looper, which stays paused until idle().
        Thread worker = new Thread(() -> OttoManager.getInstance().post("late"));
        worker.start();
        worker.join();
        // A post made on the main thread is delivered at once, so "now" is recorded before the
        // earlier "late", which still waits in the queue.
        OttoManager.getInstance().post("now");
        assertEquals("[now@main]", events.toString());
        idle();
        assertEquals("[now@main, late@main]", events.toString());
    }

    @Test
    public void toastShowsTheMessageAndReplacesAnOtherOne() {
        // Showing the same text twice keeps the same toast, while a different text cancels the
        // shown toast and makes a new one; the checks below pin this down.
        SystemManager.getInstance().showToast(activity, "保存成功");
        Toast first = ShadowToast.getLatestToast();
        // The toast's view is expected to be a TextView holding the message itself.
        assertEquals("保存成功", ((TextView) first.getView()).getText().toString());
        SystemManager.getInstance().showToast(activity, "保存成功");
        assertSame(first, ShadowToast.getLatestToast());
        SystemManager.getInstance().showToast(activity, "网络错误");
        assertNotSame(first, ShadowToast.getLatestToast());
        assertTrue(shadowOf(first).isCancelled());
    }

    @Test
    public void activityStackFinishesTheLivingScreens() {
        // Built with a controller so that it can be driven to destroyed, after which it must no
        // longer be on the manager's stack.
        ActivityController<Activity> gone = Robolectric.buildActivity(Activity.class).setup();
        Activity other = Robolectric.setupActivity(Activity.class);
        gone.pause().stop().destroy();
        // finishFinishableActivities finishes only the activities added here; the test's own
        // activity is not among them and stays open.
        SystemManager.getInstance().addFinishableActivity(other);
        SystemManager.getInstance().finishFinishableActivities();
        assertTrue(other.isFinishing());
        assertFalse(activity.isFinishing());
        // finishAllActivities reaches every living screen, including the one created with the
        // test.
        SystemManager.getInstance().finishAllActivities();
        assertTrue(activity.isFinishing());
        // a destroyed screen has left the stack
        assertFalse(gone.get().isFinishing());
    }

    @Test
    public void permissionsCallBackWhenGrantedAndExplainADenial() {
        // The callback joins the granted permissions with commas, so each call adds one entry to
        // events.
        PermissionUtil.PermissionCallback callback = (a, permissions) -> events.add(String.join(",", permissions));
        // CAMERA is granted beforehand and RECORD_AUDIO is not.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PermissionUtil.requestPermissions(activity, 7, callback, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Only the permission not yet granted goes into the system request under code 7.
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, asked.requestedPermissions);
        // With CAMERA already granted, the callback fires at once with it.
        PermissionUtil.requestCameraPermission(activity, callback);
        assertEquals("[android.permission.CAMERA]", events.toString());
        shadowOf(activity).getNextStartedActivity(); // the system's permission dialog

        // The same request code 7, with CAMERA and READ_CONTACTS denied and RECORD_AUDIO granted.
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_CONTACTS};
        PermissionUtil.onRequestPermissionsResult(activity, 7, permissions, new int[]{PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED}, callback);
        // A result with any denial does not call the callback, even for the granted RECORD_AUDIO,
        // so events still holds only the earlier entry.
        assertEquals(1, events.size());
        // The message names the app and the first denied permission, and the app's settings screen
        // opens for this package.
        assertEquals("您拒绝了" + SystemManager.getInstance().getAppName(activity) + "的[摄像头]等权限，请在系统设置中开启上述权限并重试",
                ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());

        // an interrupted request comes back empty: nothing is granted and nothing opens
        PermissionUtil.onRequestPermissionsResult(activity, 7, new String[0], new int[0], callback);
        // The empty result gives no callback and starts no activity, as the null next started
        // activity shows.
        assertEquals(1, events.size());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void startsCarryTheBundleAndReplaceTheFlags() {
        Bundle extras = new Bundle();
        extras.putString("orderId", "A1");
        // The bundle's extras travel into the started intent, and the flags given replace the
        // intent's flags, so exactly CLEAR_TOP is set.
        ActivityUtil.startActivityWithFlags(activity, Activity.class, extras, Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("A1", started.getStringExtra("orderId"));
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags());
        // The plain variant sets no flags, which leaves them at zero.
        ActivityUtil.startActivity(activity, Activity.class);
        assertEquals(0, shadowOf(activity).getNextStartedActivity().getFlags());
    }

    @Test
    public void rapidClicksOnAnyViewCountOnce() throws Exception {
        View save = new View(activity);
        View back = new View(activity);
        // Both listeners go through the library's debounce, which the test expects to share one
        // time window across all views.
        ViewUtils.setClickListener(save, v -> events.add("save"));
        ViewUtils.setClickListener(back, v -> events.add("back"));
        // The 450 ms wait puts the first click outside any window left by earlier clicks.
        Thread.sleep(450);
        save.performClick();
        Thread.sleep(20);
        // Twenty milliseconds after the first click, this one falls inside the window and is
        // dropped.
        save.performClick();
        Thread.sleep(20);
        // the window is shared, so another view's click inside it is dropped too
        back.performClick();
        // After another 450 ms the window has passed, so this click counts, giving save and then
        // back.
        Thread.sleep(450);
        back.performClick();
        assertEquals("[save, back]", events.toString());
    }
}
