/*
 * Tests the message list opened from the order list's toolbar menu. It covers the first page of
 * 10, the marking-read at the server of that page's unread messages, and the second page reaching
 * 12. It also checks that a row's button deletes its message, and that tapping a row opens that
 * order's details unless the message has no target. Every count is read from the backend for
 * driver 13800000001.
 */
package com.melvetix.xingtransport.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.belvalin.android.library.basic.AppResources;
import com.melvetix.backend.BackendServer;
import com.melvetix.common.entity.original.MessageResults;
import com.melvetix.xingtransport.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    @Test
    public void pagesMarksReadDeletesAndOpensTheOrderOfARow() {
        BackendServer backend = Screens.backend();
        MainActivity main = Screens.login();
        // Four messages are unread before the screen opens, so the later drop to zero is the
        // screen's doing.
        assertEquals(4, backend.messageCount("13800000001", true));
        // The menu item is fired through the toolbar menu by its id rather than by tapping a view.
        main.<Toolbar>findViewById(AppResources.IdResources.toolbar).getMenu().performIdentifierAction(R.id.menu_message, 0);
        MessageActivity page = Screens.next(main, MessageActivity.class);
        RecyclerView list = Screens.list(page);
        // At least four bound children are needed before rows 2 and 3 can be inspected.
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 10 && list.getChildCount() > 3);

        // the unread ones of the page (ids 12, 11, 10 and 3) are marked read at the server
        Screens.waitFor(() -> backend.messageCount("13800000001", true) == 0);
        assertEquals("新运输单|运输单YS1001（下沙安置房一期项目）当前状态：待确认|", Screens.texts(list.getChildAt(0)));
        // Row 2 still shows its dot even though the server now has it read, so the dot follows the
        // state the page was loaded with. Row 3 is shown as read.
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.unread_dot).getVisibility());
        assertEquals(View.GONE, list.getChildAt(3).findViewById(R.id.unread_dot).getVisibility());

        list.scrollBy(0, 100000);
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 12);

        // the row's button deletes its message, and the list starts again from the first page
        Screens.tapRow(list, 0, R.id.mark_read_button);
        // With false the count includes read messages, so it goes from 12 to 11 after the delete.
        Screens.waitFor(() -> backend.messageCount("13800000001", false) == 11);
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 10);
        // Scrolling back to the top binds row 0 again. After the delete, the first message is the
        // one about YS1002.
        list.scrollToPosition(0);
        Screens.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null
                && Screens.texts(list.findViewHolderForAdapterPosition(0).itemView).contains("YS1002"));

        // a message without a target opens nothing
        ((MessageResults) page.getAdapter().getItem(1)).targetParam = null;
        Screens.tapRow(list, 1, 0);
        assertNull(shadowOf(page).getNextStartedActivity());

        // Row 0 still has its target, so tapping it opens the details of YS1002.
        Screens.tapRow(list, 0, 0);
        OrderDetailsActivity details = Screens.next(page, OrderDetailsActivity.class);
        Screens.waitFor(() -> "运 输 单 号：YS1002".equals(details.binding.timeText.getText().toString()));
    }
}
