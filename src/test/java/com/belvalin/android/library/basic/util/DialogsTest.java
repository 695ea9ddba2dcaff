/*
 * Opens each dialog and popup helper of ViewUtils on a BasicActivity and checks what the screen
 * shows: texts, button visibility, cancelability, window size and gravity, and the dimming of the
 * activity's window. The dialogs are fragments whose views exist only after the main looper runs,
 * so tests idle before they touch getView, and each tap first waits out the click debounce. The
 * showing helper treats a dialog fragment without a Dialog the same as a closed one.
 */
package com.belvalin.android.library.basic.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvalin.android.library.basic.AppResources.IdResources;
import com.belvalin.android.library.basic.AppResources.LayoutResources;
import com.belvalin.android.library.basic.BaseApplication;
import com.belvalin.android.library.basic.component.BasicActivity;
import com.belvalin.android.library.basic.component.BasicDialog;
import com.belvalin.android.library.basic.config.DialogConfig;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The dialogs and popups of ViewUtils, as a screen opens them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DialogsTest {

    /**
     * A new BasicActivity for each test, whose fragment manager holds the dialogs.
     */
    private final BasicActivity activity = Robolectric.setupActivity(BasicActivity.class);

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap after the debounce window of the library's click listener. */
    private static void tap(BasicDialog dialog, int id) throws InterruptedException {
        // The 450 ms wait puts the tap past any debounce window left by an earlier tap, and idling
        // afterwards lets the dismiss run.
        Thread.sleep(450);
        dialog.getView().findViewById(id).performClick();
        idle();
    }

    private static boolean showing(BasicDialog dialog) {
        // A dialog fragment has no Dialog before it is created, so the null check comes first.
        return dialog.getDialog() != null && dialog.getDialog().isShowing();
    }

    @Test
    public void confirmButtonsCallTheirListenersAndClose() throws Exception {
        List<String> calls = new ArrayList<>();
        // The arguments go title, cancel label, sure label, then the cancel and sure listeners.
        BasicDialog confirm = ViewUtils.showConfirmDialog(activity, "退出吗？", "取消", "确定",
                v -> calls.add("cancel"), v -> calls.add("sure"));
        idle();
        assertTrue(showing(confirm));
        // A confirm dialog cannot be cancelled by back or by an outside tap, only closed by its
        // buttons.
        assertFalse(confirm.isCancelable());
        assertEquals("退出吗？", ((TextView) confirm.getView().findViewById(IdResources.tv_title)).getText().toString());
        // The cancel button calls its listener and closes the dialog.
        tap(confirm, IdResources.btn_cancel);
        assertFalse(showing(confirm));

        // a null label hides its button
        BasicDialog notice = ViewUtils.showConfirmDialog(activity, "已提交", null, "好的", null, v -> calls.add("sure"));
        idle();
        assertEquals(View.GONE, notice.getView().findViewById(IdResources.btn_cancel).getVisibility());
        tap(notice, IdResources.btn_sure);
        assertFalse(showing(notice));
        // Exactly the two taps reached their listeners, in order.
        assertEquals("[cancel, sure]", calls.toString());
    }

    @Test
    public void loadingAndCustomDialogsFollowTheirConfig() {
        // The loading dialog is cancelable, hides its message view when no message is given, and
        // takes the full screen height.
        BasicDialog loading = ViewUtils.showLoadingDialog(activity);
        idle();
        assertTrue(loading.isCancelable());
        assertEquals(View.GONE, loading.getView().findViewById(IdResources.tv_message).getVisibility());
        assertEquals(ScreenUtil.getScreenHeight(), loading.getDialog().getWindow().getAttributes().height);
        loading.getDialog().cancel();

        // The config chooses the layout, width, gravity and fragment tag of a custom dialog.
        DialogConfig config = new DialogConfig();
        config.layout = LayoutResources.page_error;
        config.width = 300;
        config.gravity = Gravity.BOTTOM;
        config.tag = "custom";
        View[] initialised = new View[1];
        // The initialiser receives the dialog and its inflated root view.
        BasicDialog dialog = ViewUtils.showDialog(activity, (d, root) -> initialised[0] = root, config);
        int[] cancels = new int[1];
        dialog.setOnCancelListener(d -> cancels[0]++);
        idle();
        // After idling, the earlier cancel has closed the loading dialog.
        assertFalse(showing(loading));
        assertSame(dialog, activity.getFragmentManager().findFragmentByTag("custom"));
        assertSame(dialog.getView(), initialised[0]);
        WindowManager.LayoutParams window = dialog.getDialog().getWindow().getAttributes();
        assertEquals(300, window.width);
        assertEquals(Gravity.BOTTOM, window.gravity);
        // The cancel reaches the listener set after creation exactly once.
        dialog.getDialog().cancel();
        idle();
        assertEquals(1, cancels[0]);
    }

    @Test
    public void bottomSheetShowsTheLayoutExpanded() {
        View[] content = new View[1];
        // The sheet shows without idling, and the callback hands over the inflated layout.
        BottomSheetDialog sheet = ViewUtils.showBottomSheet(activity, LayoutResources.page_error, (d, view) -> content[0] = view);
        assertTrue(sheet.isShowing());
        assertNotNull(content[0].findViewById(IdResources.tv_btn));
        // The behavior hangs on the layout's parent; being expanded and not hideable, the sheet
        // opens fully and cannot be swiped away.
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) content[0].getParent());
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, behavior.getState());
        assertFalse(behavior.isHideable());
    }

    @Test
    public void popupsShowTheLayoutAndTheSideOneDimsTheScreenUntilDismissed() {
        // The decor view serves as the anchor for both popups.
        View anchor = activity.getWindow().getDecorView();
        PopupWindow side = ViewUtils.showPopup(activity, anchor, LayoutResources.page_error, true);
        assertTrue(side.isShowing());
        assertNotNull(side.getContentView().findViewById(IdResources.tv_btn));
        // Integer division comes first: a 480 px screen gives 480 / 3 = 160, times 2 = 320.
        assertEquals(ScreenUtil.getScreenWidth() / 3 * 2, side.getWidth());
        // While the side popup shows, the activity's window is dimmed to half alpha, and
        // dismissing it restores full alpha.
        assertEquals(0.5f, activity.getWindow().getAttributes().alpha, 0f);
        side.dismiss();
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0f);

        // The bottom popup spans the full screen width.
        PopupWindow bottom = ViewUtils.showPopupBottom(activity, anchor, LayoutResources.page_empty, true);
        assertTrue(bottom.isShowing());
        assertNotNull(bottom.getContentView().findViewById(IdResources.tv_btn));
        assertEquals(ScreenUtil.getScreenWidth(), bottom.getWidth());
        bottom.dismiss();
        assertFalse(bottom.isShowing());
    }
}
