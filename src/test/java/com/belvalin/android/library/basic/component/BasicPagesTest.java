/*
 * Robolectric tests of BasicActivity's two page kinds. ContentPage keeps the default mode with
 * page_empty as its content and is driven through loading, empty, error and content via ViewUtils.
 * ListPage returns mode 1, binds strings into dialog_confirm rows and counts refresh and load-more
 * callbacks. Because Robolectric does not draw, the list test measures and lays out the recycler
 * by hand and idles the main looper before it asserts.
 */
package com.belvalin.android.library.basic.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvalin.android.library.basic.AppResources;
import com.belvalin.android.library.basic.BaseApplication;
import com.belvalin.android.library.basic.callback.ItemBinder;
import com.belvalin.android.library.basic.databinding.DialogConfirmBinding;
import com.belvalin.android.library.basic.databinding.PageEmptyBinding;
import com.belvalin.android.library.basic.util.ViewUtils;
import com.belvalin.android.library.uikit.recyclerview.BLRecyclerView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BasicPagesTest {

    public static class ContentPage extends BasicActivity {
        /**
         * Counts taps on the error view's retry button.
         */
        int retries;

        @Override
        public int getContentLayout() {
            return AppResources.LayoutResources.page_empty;
        }
    }

    public static class ListPage extends BasicActivity {
        /**
         * bound records the order in which bindItem ran; clicked collects what bindVariable
         * receives, which the list test shows to be the tapped row's data.
         */
        final List<String> bound = new ArrayList<>();
        final List<String> clicked = new ArrayList<>();
        int refreshes;
        int loads;

        @Override
        public int getPageMode() {
            // Mode 1 makes the page a refreshable list with a recycler instead of plain content.
            return 1;
        }

        @Override
        public int getItemLayout(int position) {
            // dialog_confirm is reused as the row layout because it offers tvTitle to hold the
            // text.
            return AppResources.LayoutResources.dialog_confirm;
        }

        @Override
        public void onRefresh(PtrFrameLayout frame) {
            refreshes++;
        }

        @Override
        public void onLoadMore(boolean src) {
            loads++;
        }

        void show(List<String> rows) {
            setListData(rows, new ItemBinder<String, DialogConfirmBinding>() {
                @Override
                public void bindVariable(String data, int position) {
                    clicked.add(data);
                }

                @Override
                public void bindItem(DialogConfirmBinding binding, String data, int position) {
                    binding.tvTitle.setText(data);
                    bound.add(data);
                }
            });
        }
    }

    /** A tap after the debounce window of the library's click listener. */
    static void tap(View view) {
        try {
            // Real time passes, so two taps in one test are always at least 450 ms apart and
            // neither falls inside the debounce window.
            Thread.sleep(450);
        } catch (InterruptedException e) {
            // An interrupt fails the test instead of letting the click happen too early.
            throw new AssertionError(e);
        }
        view.performClick();
    }

    /**
     * For example, rows("a", 3) gives a0, a1, a2.
     */
    private static List<String> rows(String prefix, int count) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            rows.add(prefix + i);
        }
        return rows;
    }

    @Test
    public void contentPageGoesThroughLoadingEmptyErrorAndContent() {
        ContentPage page = Robolectric.setupActivity(ContentPage.class);
        PageEmptyBinding binding = page.getBindView();
        assertNotNull(binding);
        ViewGroup frame = page.getContentView();
        // State views are added to this frame, the one with the pageContent id, beside the page's
        // own content root.
        assertEquals(AppResources.IdResources.pageContent, frame.getId());

        ViewUtils.showLoading(page);
        // State views are found by tag, not by id.
        assertNotNull(frame.findViewWithTag(AppResources.IdResources.pageLoading));
        // While loading, the content root is hidden.
        assertEquals(View.GONE, binding.getRoot().getVisibility());

        int[] taps = new int[1];
        ViewUtils.showEmpty(page, v -> taps[0]++, "没有数据", "去看看", 0);
        // Each state replaces the one before it: showing empty removes the loading view.
        assertNull(frame.findViewWithTag(AppResources.IdResources.pageLoading));
        View empty = frame.findViewWithTag(AppResources.IdResources.pageEmpty);
        assertEquals("没有数据", ((TextView) empty.findViewById(AppResources.IdResources.tv_message)).getText().toString());
        tap(empty.findViewById(AppResources.IdResources.tv_btn));
        assertEquals(1, taps[0]);

        ViewUtils.showError(page, v -> page.retries++, "网络错误");
        assertNull(frame.findViewWithTag(AppResources.IdResources.pageEmpty));
        tap(frame.findViewWithTag(AppResources.IdResources.pageError).findViewById(AppResources.IdResources.tv_btn));
        assertEquals(1, page.retries);

        ViewUtils.showContent(page);
        assertNull(frame.findViewWithTag(AppResources.IdResources.pageError));
        assertEquals(View.VISIBLE, binding.getRoot().getVisibility());

        // a state shown twice in a row keeps one view of it, which content then removes
        ViewUtils.showLoading(page);
        ViewUtils.showLoading(page);
        ViewUtils.showEmpty(page, null, "没有数据", null, 0);
        ViewUtils.showEmpty(page, null, "没有数据", null, 0);
        ViewUtils.showError(page, null, "网络错误");
        ViewUtils.showError(page, null, "网络错误");
        assertEquals(2, frame.getChildCount());
        ViewUtils.showContent(page);
        // showContent removes the remaining state view and leaves only the content root.
        assertEquals(1, frame.getChildCount());
    }

    @Test
    public void listPageShowsPagesRefreshesAndLoadsMore() {
        // setup() runs create, start and resume, so the recycler and refresh views exist.
        ListPage page = Robolectric.buildActivity(ListPage.class).setup().get();
        BLRecyclerView recycler = page.findViewById(AppResources.IdResources.recycler);
        page.show(rows("a", 3));
        // Turns on the load-more footer, which the child count below includes.
        page.setLoadMore(true);
        page.refreshComplete();
        // At 480 by 2000 pixels, all three rows fit. Without explicit measure and layout, no row
        // views would exist to count.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 2000);
        // Drains posted work, such as the load-more request that the visible footer triggers.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("a0", "a1", "a2"), page.bound);
        // three rows and the load-more footer
        assertEquals(4, recycler.getChildCount());
        // everything fits, so the footer is in view and the next page is asked for
        assertEquals(1, page.loads);
        // In this test, status 2 follows the load-more request; status 0 is idle and status 1 is
        // refreshing.
        assertEquals(2, page.getPageStatus());

        page.appendData(rows("b", 2));
        // With load-more off, the footer goes away, so the item count below is the five data rows
        // alone.
        page.setLoadMore(false);
        page.refreshComplete();
        assertEquals(0, page.getPageStatus());
        assertEquals(5, page.getAdapter().getItemCount());
        // A new layout gives the appended rows views; child 4 is then b1 (a0, a1, a2, b0, b1).
        recycler.layout(0, 0, 480, 2000);
        recycler.getChildAt(4).performClick();
        assertEquals(Arrays.asList("b1"), page.clicked);

        PtrFrameLayout refresh = page.findViewById(AppResources.IdResources.refresh);
        // at once: the header's own scroll runs on frames that a paused clock never advances
        refresh.autoRefresh(true);
        // The refresh callback ran once, and the page is in status 1 until refreshComplete.
        assertEquals(1, page.refreshes);
        assertEquals(1, page.getPageStatus());
        page.refreshComplete();
        // Completing the refresh returns the page to status 0.
        assertEquals(0, page.getPageStatus());
    }
}
