/*
 * Builds the uikit views directly in a Robolectric activity and checks their layout, state and
 * texts after a fixed 300 by 800 measure and layout pass. The shared rows adapter supplies four 40
 * px rows, sized gives any view match-parent width and a fixed height, and texts reads the labels
 * of a group's children so tests can compare them as lists. The list tests cover footers, dividers
 * and grid spacing, and the pager test swipes with synthetic touch events. The remaining tests
 * drive the pull header, the checked text view and the tag layout by calling their methods
 * directly.
 */
package com.belvalin.android.library.uikit;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.StateSet;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvalin.android.library.basic.AppResources;
import com.belvalin.android.library.basic.BaseApplication;
import com.belvalin.android.library.basic.component.BasicPageAdapter;
import com.belvalin.android.library.basic.component.BasicTagAdapter;
import com.belvalin.android.library.uikit.header.PtrHeaderView;
import com.belvalin.android.library.uikit.recyclerview.BLRecyclerView;
import com.belvalin.android.library.uikit.viewpager.BLViewPager;
import com.zhy.view.flowlayout.TagFlowLayout;

import filter.view.FilterCheckedTextView;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The library's list, pager, pull header, checked text and tag views. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ViewsTest {

    /**
     * A resumed activity for each test, used as the context and, for the pager, as its window.
     */
    private final Activity context = Robolectric.setupActivity(Activity.class);

    /** Four rows 40 px high, as an app's adapter gives them. */
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> rows = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        // Four rows, each a 40 px TextView with no text, so that positions can be computed from
        // the row count.
        @Override public int getItemCount() { return 4; }
        @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(sized(new TextView(context), 40)) { };
        }
    };

    private static View sized(View view, int height) {
        // RecyclerView layout params let the same helper size both rows and footers inside a
        // RecyclerView.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return view;
    }

    private static void layOut(View view) {
        // Exact specs force a 300 by 800 size whatever the content, so the positions in the checks
        // are absolute, and 800 px leaves room for every row and footer.
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 800);
    }

    private static List<String> texts(ViewGroup group) {
        List<String> texts = new ArrayList<>();
        // Each child is cast to TextView, so only groups that hold text views can be read.
        for (int i = 0; i < group.getChildCount(); i++) {
            texts.add(((TextView) group.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    @Test
    public void listFootersFollowTheRowsAndDividersSeparateOnlyRows() {
        BLRecyclerView list = new BLRecyclerView(context);
        // With no item animator, changes appear at the next layout without any animation running.
        list.setItemAnimator(null);
        list.setAdapter(rows);
        View first = sized(new View(context), 30);
        View second = sized(new View(context), 30);
        list.addFooterView(first);
        list.addFooterView(second);
        // Setting the divider twice still leaves one decoration, as the count below checks.
        list.setDividerColor(Color.RED, 5);
        list.setDividerColor(Color.BLUE, 5);
        layOut(list);
        assertEquals(1, list.getItemDecorationCount());
        // Four rows plus two footers are all on screen.
        assertEquals(6, list.getChildCount());
        // rows carry the 5 px divider below them, footers none
        assertEquals(4 * 45, first.getTop());
        assertSame(second, list.getChildAt(5));
        // Footers sit back to back, with no divider between them.
        assertEquals(first.getBottom(), second.getTop());

        // The second footer is dropped, which leaves the first as child 4 after the rows.
        list.removeFooterView();
        layOut(list);
        assertEquals(5, list.getChildCount());
        assertSame(first, list.getChildAt(4));
    }

    @Test
    public void listAttributesChooseTheManagerAndItsDivider() {
        // The attributes choose a 3-column grid with a red 4 px divider.
        BLRecyclerView grid = new BLRecyclerView(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.layoutManager_recycler, "grid").addAttribute(R.attr.layoutManager_spanCount, "3")
                .addAttribute(R.attr.decoration, "#ff0000").addAttribute(R.attr.decoration_size, "4px").build());
        grid.setAdapter(rows);
        View footer = sized(new View(context), 30);
        grid.addFooterView(footer);
        layOut(grid);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // a gap right of each row's cells but the last column, and below each row but the last
        assertEquals(96, grid.getChildAt(0).getWidth());
        assertEquals(100, grid.getChildAt(2).getWidth());
        // The second grid row starts at 40 + 4 = 44.
        assertEquals(44, grid.getChildAt(3).getTop());
        // the footer takes the whole width below the rows
        assertEquals(300, footer.getWidth());
        assertEquals(grid.getChildAt(3).getBottom(), footer.getTop());

        // Without the grid value the manager is linear, here horizontal and reversed.
        LinearLayoutManager linear = (LinearLayoutManager) new BLRecyclerView(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.layoutManager_orientation, "horizontal")
                .addAttribute(R.attr.layoutManager_reverseLayout, "true").build()).getLayoutManager();
        assertEquals(LinearLayoutManager.HORIZONTAL, linear.getOrientation());
        assertTrue(linear.getReverseLayout());

        // a grid without a span count has one span
        GridLayoutManager single = (GridLayoutManager) new BLRecyclerView(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.layoutManager_recycler, "grid").build()).getLayoutManager();
        assertEquals(1, single.getSpanCount());
    }

    @Test
    public void listFollowsAMoveOfItsRowsAndCanBeCleared() {
        List<String> names = new ArrayList<>(Arrays.asList("a", "b", "c"));
        RecyclerView.Adapter<RecyclerView.ViewHolder> named = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override public int getItemCount() { return names.size(); }
            @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { ((TextView) holder.itemView).setText(names.get(position)); }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(sized(new TextView(context), 40)) { };
            }
        };
        BLRecyclerView list = new BLRecyclerView(context);
        list.setItemAnimator(null);
        list.setAdapter(named);
        layOut(list);
        // Moves "a" to the end of the data and reports the same move to the adapter, so the next
        // layout shows b, c, a.
        names.add(2, names.remove(0));
        named.notifyItemMoved(0, 2);
        layOut(list);
        assertEquals(Arrays.asList("b", "c", "a"), texts(list));

        // Removing the adapter clears every child.
        list.setAdapter(null);
        layOut(list);
        assertNull(list.getAdapter());
        assertEquals(0, list.getChildCount());
    }

    /** A finger swipe from right to left across most of the pager. */
    private static void swipeLeft(View pager) {
        // Down at x=280, then five moves of 50 px every 20 ms to x=30, then up at 120 ms at that
        // same x: a quick 250 px leftward drag across a 300 px pager.
        long start = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 280, 100, 0));
        for (int i = 1; i <= 5; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 20, MotionEvent.ACTION_MOVE, 280 - i * 50, 100, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(start, start + 120, MotionEvent.ACTION_UP, 30, 100, 0));
    }

    @Test
    public void pagerPagesAreViewsAndSwipingFollowsTheScrollableAttribute() {
        // The pager starts with swiping switched off.
        BLViewPager pager = new BLViewPager(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.scrollable, "false").build());
        pager.setAdapter(new BasicPageAdapter(context) {
            @Override public int getItemCount() { return 3; }
            @Override
            public Object instantiateItem(int position) {
                TextView page = (TextView) getView(AppResources.LayoutResources.item_tag, null);
                page.setText("page" + position);
                return page;
            }
        });
        // the pager makes pages only once it is in a window
        context.setContentView(pager);
        layOut(pager);
        // Only the current page and its neighbour exist, so page0 and page1 are made first, each
        // as wide as the pager.
        assertEquals(Arrays.asList("page0", "page1"), texts(pager));
        assertEquals(300, pager.getChildAt(0).getWidth());

        // A swipe while swiping is off leaves page 0.
        swipeLeft(pager);
        assertEquals(0, pager.getCurrentItem());
        pager.setScrollable(true);
        swipeLeft(pager);
        assertEquals(1, pager.getCurrentItem());
        // a page out of reach leaves the pager
        pager.setCurrentItem(2, false);
        assertEquals(Arrays.asList("page1", "page2"), texts(pager));
    }

    @Test
    public void pullHeaderTextsFollowTheRefresh() {
        PtrHeaderView header = new PtrHeaderView(context);
        PtrFrameLayout frame = new PtrFrameLayout(context);
        // The refresh line lies 50 px down; the positions 60 and 30 used below sit on either side
        // of it.
        frame.setOffsetToRefresh(50);
        TextView label = header.findViewById(R.id.tv_label);
        View spinner = header.findViewById(R.id.iv_refresh);
        header.onUIRefreshPrepare(frame);
        assertEquals(View.VISIBLE, label.getVisibility());
        assertEquals("下拉刷新", label.getText().toString());

        // crossing the refresh line under the finger flips the hint, each way
        PtrIndicator indicator = new PtrIndicator();
        indicator.setCurrentPos(60);
        header.onUIPositionChange(frame, true, PtrFrameLayout.PTR_STATUS_PREPARE, indicator);
        assertEquals("释放刷新", label.getText().toString());
        indicator.setCurrentPos(30);
        header.onUIPositionChange(frame, true, PtrFrameLayout.PTR_STATUS_PREPARE, indicator);
        assertEquals("下拉刷新", label.getText().toString());

        // Beginning the refresh switches to the loading text and shows the spinner; completion
        // changes the text, and reset hides both.
        header.onUIRefreshBegin(frame);
        assertEquals("数据加载中...", label.getText().toString());
        assertEquals(View.VISIBLE, spinner.getVisibility());
        header.onUIRefreshComplete(frame);
        assertEquals("刷新完成", label.getText().toString());
        header.onUIReset(frame);
        assertEquals(View.INVISIBLE, label.getVisibility());
        assertEquals(View.INVISIBLE, spinner.getVisibility());
    }

    @Test
    public void checkedTextShowsItsStateToItsDrawables() {
        FilterCheckedTextView checked = new FilterCheckedTextView(context);
        // stateSetMatches tells whether state_checked is part of the view's drawable state, which
        // is what a checked selector would react to.
        int[] checkedState = {android.R.attr.state_checked};
        checked.setChecked(true);
        assertTrue(StateSet.stateSetMatches(checkedState, checked.getDrawableState()));
        checked.toggle();
        assertFalse(StateSet.stateSetMatches(checkedState, checked.getDrawableState()));
    }

    @Test
    public void tagAdapterFillsTheFlowWithTagViews() {
        TagFlowLayout group = new TagFlowLayout(context);
        // bind receives each string together with its tag view.
        group.setAdapter(new BasicTagAdapter<String>(context, new String[]{"钢筋", "水泥"}) {
            @Override public void bind(String data, TextView tagView) { tagView.setText(data); }
        });
        assertEquals(Arrays.asList("钢筋", "水泥"), texts(group));
        // each tag keeps the margins of item_tag
        assertEquals(4, ((ViewGroup.MarginLayoutParams) group.getChildAt(0).getLayoutParams()).leftMargin);
    }
}
