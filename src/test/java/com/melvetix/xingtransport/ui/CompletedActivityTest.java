/*
 * Checks the completed-orders screen opened from the personal popup. It covers the title, a first
 * page of 10 rows, a second page that brings the list to 12 and then stops, a refresh that returns
 * to page one, and a row tap that opens that order's details.
 */
package com.melvetix.xingtransport.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.belvalin.android.library.basic.AppResources;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CompletedActivityTest {

    @Test
    public void pagesRefreshesAndOpensTheDetailsOfARow() {
        CompletedActivity page = open();
        RecyclerView list = Screens.list(page);
        assertEquals("已完成", page.<Toolbar>findViewById(AppResources.IdResources.toolbar).getTitle().toString());
        Screens.waitFor(() -> list.getChildCount() > 0);
        assertTrue(Screens.texts(list.getChildAt(0)).startsWith("发料运输|已完成|YS1006|"));

        // A scroll far past the end triggers the next page, and the second page adds the remaining
        // 2 rows.
        list.scrollBy(0, 100000);
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 12);
        // the pull itself is the library's (BasicPagesTest); its header scroll never ends on a paused clock
        page.onRefresh(page.<PtrFrameLayout>findViewById(AppResources.IdResources.refresh));
        // A refresh replaces the 12 rows with the first 10 again instead of appending, and it
        // resets the page counter to 1.
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 10 && page.queryBody.page == 1);

        // After the refresh, row 1 holds YS2006, whose number the details screen shows once
        // loaded.
        Screens.tapRow(list, 1, 0);
        OrderDetailsActivity details = Screens.next(page, OrderDetailsActivity.class);
        Screens.waitFor(() -> "运 输 单 号：YS2006".equals(details.binding.timeText.getText().toString()));
    }

    @Test
    public void pagingStopsOnTheLastPage() {
        CompletedActivity page = open();
        RecyclerView list = Screens.list(page);
        list.scrollBy(0, 100000);
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 12);
        // Settling first lets the second-page load finish, so the scroll below is judged on its
        // own.
        Screens.settle();
        // Scrolling back a little and down again crosses the list end a second time. Page 2 is the
        // last page, so the counter stays at 2 and no rows are added.
        list.scrollBy(0, -100);
        list.scrollBy(0, 100000);
        Screens.settle();
        assertEquals(2, page.queryBody.page);
        assertEquals(12, list.getAdapter().getItemCount());
    }

    /** The completed orders, from the personal popup of the order list. */
    private static CompletedActivity open() {
        // Called before login as in the other tests; the returned backend handle is not needed
        // here.
        Screens.backend();
        MainActivity main = Screens.login();
        Screens.tap(Screens.menu(main).project);
        CompletedActivity page = Screens.next(main, CompletedActivity.class);
        // Returns only after the first 10 rows have arrived, so every caller starts from a loaded
        // list.
        Screens.waitFor(() -> Screens.list(page).getAdapter().getItemCount() == 10);
        return page;
    }
}
