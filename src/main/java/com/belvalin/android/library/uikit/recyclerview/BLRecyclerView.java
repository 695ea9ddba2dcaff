/*
 * RecyclerView that builds its layout manager and divider decoration from XML attributes and wraps
 * every adapter it is given so header and footer views can sit around the adapter's own items.
 * setAdapter wraps the adapter in WrapperAdapter, which lays out headers first, then the inner
 * items, then footers, uses the sparse-array keys as header and footer view types, and shifts the
 * inner adapter's change notifications by the header count. The divider decorations fetch that
 * wrapper through getAdapterWrapper to treat header and footer positions apart, so they rely on
 * being attached to this class after an adapter is set. headerViews, footerViews and the
 * layoutManager field are the state the wrapper and decorations share, while getAdapter hands
 * callers the inner adapter rather than the wrapper.
 */
package com.belvalin.android.library.uikit.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.belvalin.android.library.uikit.R;

/**
 * 支持 FooterView 的 RecyclerView
 */
public class BLRecyclerView extends RecyclerView {


    /**
     * Copy of the manager last passed to setLayoutManager; setDivider and the wrapper's span
     * lookup read it to tell grid from linear layouts.
     */
    private RecyclerView.LayoutManager layoutManager;

    /**
     * The one divider decoration this class manages; setItemDecoration removes it before adding a
     * new one, so at most one of these is attached at a time.
     */
    private ItemDecoration itemDecoration;

    /**
     * Header views keyed by their view type; SparseArrayCompat keeps keys in ascending order, so
     * key order is also the order headers take at the top of the list.
     */
    private SparseArrayCompat<View> headerViews = new SparseArrayCompat<>();

    /**
     * Footer views keyed by view type in ascending order; addFooterView assigns keys 200000,
     * 200001 and so on, so later footers appear further down.
     */
    private SparseArrayCompat<View> footerViews = new SparseArrayCompat<>();

    /**
     * Null until setAdapter receives a non-null adapter, and replaced on every later setAdapter
     * call.
     */
    private BLRecyclerView.WrapperAdapter adapterWrapper;

    public BLRecyclerView(Context context) {
        this(context, null);
    }

    public BLRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BLRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Layout manager and divider come from the XML attributes right away, so a view inflated
        // from a layout can display items before any code configures it.
        initAttributes(context, attrs);
    }

    /**
     * 初始化RecyclerView的属性 <br/>
     * 设置布局 线性 格子 瀑布流 <br/>
     * 设置方向 横向 纵向 <br/>
     * 分割线设置 <br/>
     */
    private void initAttributes(Context context, AttributeSet attrs) {

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BLRecyclerView, 0, 0);
        // layoutManager
        final int lm = a.getInt(R.styleable.BLRecyclerView_layoutManager_recycler, 0);

        ItemDecoration decoration = null;

        switch (lm) {
            case 0:
                layoutManager = BLLinearLayoutManager.create(context, a);
                decoration = DividerLinearDecoration.create(context, a);
                break;
            case 1:
                layoutManager = BLGridLayoutManager.create(context, a);
                decoration = DividerGridDecoration.create(context, a);
                break;
            case 2:
                // The staggered case reads no divider from XML, so decoration stays null here.
                layoutManager = StaggeredLayoutManager.create(context, a);
                break;
            default:
                break;

        }

        setLayoutManager(layoutManager);
        // A null decoration installs nothing here, since no earlier decoration exists at
        // construction.
        setItemDecoration(decoration);
        // Recycled only after every factory has read from the array; none of the shown factories
        // keep a reference to it.
        a.recycle();
    }

    /**
     * 获得 Decoration 的drawable
     */
    private static Drawable getDecorationDrawable(TypedArray a) {
        return a.getDrawable(R.styleable.BLRecyclerView_decoration);
    }

    /**
     * 获得layoutManager_reverseLayout
     */
    private static boolean getReverseLayout(TypedArray a, boolean defaultValue) {
        return a.getBoolean(R.styleable.BLRecyclerView_layoutManager_reverseLayout, defaultValue);
    }

    /**
     * 获得 LayoutManager_SpanCount
     */
    private static int getSpanCount(TypedArray a, int defaultValue) {
        return a.getInteger(R.styleable.BLRecyclerView_layoutManager_spanCount, defaultValue);
    }

    /**
     * 获得 LayoutManager_orientation 如果 horizontal 返回0 ,vertical返回1 其他返回defaultValue
     */
    private static int getOrientation(TypedArray a, int defaultValue) {
        // Maps the raw attribute onto the manager constants: 0 is horizontal, 1 vertical, and any
        // other value, for example 5, falls back to the given default; every call site passes 0 or
        // 1 as that default.
        int orientation = a.getInt(R.styleable.BLRecyclerView_layoutManager_orientation, defaultValue);

        switch (orientation) {
            case 0:
                return BLLinearLayoutManager.HORIZONTAL;
            case 1:
                return BLLinearLayoutManager.VERTICAL;
            default:
                return defaultValue;
        }
    }

    /**
     * 获得 Decoration_size
     */
    private static int getDecorationSize(TypedArray a, int defaultValue) {
        // Reads a dimension and converts it to whole pixels, dropping any fraction.
        return a.getDimensionPixelOffset(R.styleable.BLRecyclerView_decoration_size, defaultValue);
    }

    /**
     * 替换当前的 ItemDecoration
     *
     * @param decoration
     */
    private void setItemDecoration(ItemDecoration decoration) {
        // Passing the installed decoration again does nothing; otherwise the old one is removed
        // first and the new one goes in at index 0, ahead of any other decoration.
        if (itemDecoration != decoration) {
            if (itemDecoration != null) {
                removeItemDecoration(itemDecoration);
            }

            itemDecoration = decoration;

            if (decoration != null) {
                addItemDecoration(decoration, 0);
            }
        }
    }

    /**
     * 去掉最后一个FooterView
     */
    public void removeFooterView() {
        // With no footers there is nothing to remove.
        if (footerViews.size() > 0) {

            if (adapterWrapper != null) {
                // Footers sit at the end, so the last adapter position is the last footer; it is
                // computed while that footer is still counted. Example: 2 headers, 5 items and 1
                // footer give a count of 8, so position 7 is reported removed, then the footer
                // leaves the array.
                adapterWrapper.notifyItemRemoved(adapterWrapper.getItemCount() - 1);
            }
            footerViews.removeAt(footerViews.size() - 1);
        }
    }

    /**
     * 注意 这里定义divider是一个方形的，也就是宽度等于高度。颜色 divider
     *
     * @param color
     * @param width
     */
    public void setDividerColor(int color, int width) {
        // A ColorDrawable reports no intrinsic size, so width alone sets the divider thickness
        // along both axes.
        setDivider(new ColorDrawable(color),width);
    }

    /**
     * 我们需要根据不同的布局添加不同的ItemDecoration //divider
     * 每次setDivider，都会新建一个内部私有类DividerDecoration来进行Decoration的添加处理
     *
     * @param divider
     * @param size
     */
    public void setDivider(Drawable divider, int size) {

        // Without a layout manager no divider type can be chosen, so the call changes nothing.
        if (layoutManager == null) {
            return;
        }

        ItemDecoration itemDecoration = null;
        // Grid is tested before linear because GridLayoutManager is itself a LinearLayoutManager;
        // in the other order a grid would get a linear divider.
        if (layoutManager instanceof GridLayoutManager) {
            itemDecoration = new DividerGridDecoration(divider, size);
        } else if (layoutManager instanceof LinearLayoutManager) {
            // The linear divider takes the manager's orientation so it draws between items in the
            // direction the list scrolls.
            itemDecoration = new DividerLinearDecoration(divider, size, ((LinearLayoutManager) layoutManager).getOrientation());
        } else {
            // Staggered grids and any other manager fall back to the grid divider.
            itemDecoration = new DividerGridDecoration(divider, size);
        }

        setItemDecoration(itemDecoration);
    }

    /**
     * 添加一个底部view
     *
     * @param footer
     */
    public void addFooterView(View footer) {
        // Key is the current footer count plus 200000, so the first footer gets 200000 and the
        // second 200001; the key is also the footer's view type, and the wrapper is told to rebind
        // every position.
        footerViews.put(footerViews.size() + 200000, footer);
        if (adapterWrapper != null) {
            adapterWrapper.notifyDataSetChanged();
        }
    }

    @Override
    public Adapter getAdapter() {
        // Callers get the adapter they passed in, not the wrapper, and null when no adapter is
        // set.
        return adapterWrapper == null ? null : adapterWrapper.wrappedAdapter;
    }

    /**
     * Package access lets the decorations in this class ask the wrapper which positions are
     * headers or footers.
     */
    BLRecyclerView.WrapperAdapter getAdapterWrapper(){
        return adapterWrapper;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The previous wrapper stops listening to its adapter.
        if (adapterWrapper != null) {
            // The old observer is detached so that adapter's later changes stop reaching a wrapper
            // that is no longer shown.
            adapterWrapper.wrappedAdapter.unregisterAdapterDataObserver(adapterWrapper.observer);
        }
        //加入包装adapter
        adapterWrapper = adapter == null ? null : new BLRecyclerView.WrapperAdapter(adapter);
        super.setAdapter(adapterWrapper);
    }


    @Override
    public void setLayoutManager(LayoutManager layout) {

        // Keeps the field matching the manager the RecyclerView uses, including one set from code
        // after construction.
        if (layoutManager != layout) {
            layoutManager = layout;
        }

        super.setLayoutManager(layout);
    }

    public class BLLayoutManager extends RecyclerView.LayoutManager{

        @Override
        public LayoutParams generateDefaultLayoutParams() {
            return null;
        }
    }

    /**
     * Presents header views at positions 0 to h-1, the inner adapter's items from h to h+n-1 and
     * footer views after them, where h is the header count and n the inner item count.
     */
    public class WrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private RecyclerView.Adapter wrappedAdapter;
        private RecyclerView.AdapterDataObserver observer;

        public WrapperAdapter(RecyclerView.Adapter adapter) {
            this.wrappedAdapter = adapter;
            // The observer is kept in a field so setAdapter can unregister it later; its callbacks
            // re-send inner changes with positions moved down by the header count.
            adapter.registerAdapterDataObserver(observer = new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    WrapperAdapter.this.notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    super.onItemRangeChanged(positionStart, itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    // Example: with 2 headers, a change at inner position 3 is reported at wrapper
                    // position 5.
                    WrapperAdapter.this.notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    WrapperAdapter.this.notifyItemRangeInserted(positionStart + getHeaderCount(), itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    // Both positions are shifted by the header count; notifyItemMoved moves a
                    // single item, so itemCount is not passed on.
                    WrapperAdapter.this.notifyItemMoved(getHeaderCount() + fromPosition, getHeaderCount() + toPosition);

                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    // With 2 headers, removing 3 inner items from position 0 is reported as a
                    // removal starting at position 2.
                    WrapperAdapter.this.notifyItemRangeRemoved(positionStart + getHeaderCount(), itemCount);
                }
            });
        }

        private int getHeaderCount() {
            return headerViews.size();
        }

        /**
         * A position of -1, as getChildAdapterPosition gives for a view without an adapter
         * position, counts as a header here because it is below any header count.
         */
        private boolean isHeader(int position) {
            return position < getHeaderCount();
        }

        private int getFooterCount() {
            return footerViews.size();
        }

        private boolean isFooter(int position) {
            // Every position from h+n upward counts as a footer.
            return position >= getHeaderCount() + getWrappedCount();
        }

        private int getWrappedCount() {
            return wrappedAdapter == null ? 0 : wrappedAdapter.getItemCount();
        }

        private boolean isWrapped(int position) {
            // Wrapped means not below the header count and not at or past h+n.
            return position >= getHeaderCount() && !isFooter(position);
        }


        @Override
        public int getItemCount() {
            // Example: 2 headers, 5 inner items and 1 footer give 8.
            return getHeaderCount() + getWrappedCount() + getFooterCount();
        }

        @Override
        public int getItemViewType(int position) {

            if (isHeader(position)) {
                // A header's view type is the key stored at its index, so header types come from
                // headerViews rather than the inner adapter.
                return headerViews.keyAt(position);
            }

            if (isFooter(position)) {
                // Footer index is the position minus headers and inner items: with 2 headers and 5
                // items, position 7 is footer index 0, view type 200000 for the first added
                // footer.
                return footerViews.keyAt(position - getHeaderCount() - getWrappedCount());
            }

            // Inner view types pass through unchanged; onCreateViewHolder checks header and footer
            // keys first, so an inner type equal to one of those keys would get a header or footer
            // holder.
            return wrappedAdapter.getItemViewType(position - getHeaderCount());
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            // The inner adapter is notified first, as it would be without the wrapper.
            wrappedAdapter.onAttachedToRecyclerView(recyclerView);

            // Uses this view's stored manager rather than the recyclerView argument.
            LayoutManager lm = layoutManager;

            if (lm instanceof GridLayoutManager) {
                final GridLayoutManager gridLayoutManager = (GridLayoutManager) lm;

                // Replaces any span lookup on a grid so each header and footer fills a whole row;
                // with 3 spans a header takes 3 and each inner item takes 1, whatever span sizes
                // the inner items might want.
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {

                        return (isHeader(position) || isFooter(position)) ?gridLayoutManager.getSpanCount() : 1;
                    }
                });
            }


        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            if (isHeader(position)) {
                // Header positions report header keys as view types, so onCreateViewHolder built a
                // HeaderViewHolder for this holder.
                BLRecyclerView.HeaderViewHolder headHolder = (BLRecyclerView.HeaderViewHolder) holder;
                headHolder.bind();
                return;
            }

            if (isFooter(position)) {
                BLRecyclerView.FooterViewHolder footerHolder = (BLRecyclerView.FooterViewHolder) holder;
                footerHolder.bind();
                return;
            }

            // Inner items are bound with the header count removed: wrapper position 4 with 2
            // headers binds inner position 2.
            wrappedAdapter.onBindViewHolder(holder, position - getHeaderCount());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // A view type is first looked up as a header key, then as a footer key, and only
            // otherwise passed to the inner adapter.
            if (headerViews.get(viewType) != null) {
                return new BLRecyclerView.HeaderViewHolder(headerViews.get(viewType));
            }

            if (footerViews.get(viewType) != null) {
                return new BLRecyclerView.FooterViewHolder(footerViews.get(viewType));
            }

            return wrappedAdapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
            // Forwarded first, so the inner adapter also sees attaches of header and footer
            // holders.
            wrappedAdapter.onViewAttachedToWindow(holder);

            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            // In a staggered grid headers and footers are made full span here.
            if (lp != null
                    && lp instanceof StaggeredGridLayoutManager.LayoutParams
                    && (isHeader(holder.getLayoutPosition()) || isFooter(holder.getLayoutPosition()))) {
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
                p.setFullSpan(true);
            }
        }
    }

    /**
     * bind does nothing, so a header view is shown exactly as it was added.
     */
    private class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }

        public void bind() {
        }
    }

    /**
     * Like the header holder, bind leaves the footer view as it was added.
     */
    private class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }

        public void bind() {
        }
    }

    /**
     * LinearLayoutManager - 线性布局管理器
     */
    private static class BLLinearLayoutManager extends LinearLayoutManager {
        public BLLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        static BLLinearLayoutManager create(Context context, TypedArray a) {
            // Defaults to a vertical, non-reversed list when the attributes are missing.
            int orientation = BLRecyclerView.getOrientation(a, BLLinearLayoutManager.VERTICAL);
            boolean reverseLayout = BLRecyclerView.getReverseLayout(a, false);
            return new BLLinearLayoutManager(context, orientation, reverseLayout);
        }
    }

    /**
     * GridLayoutManager - 网格布局管理器
     */
    private static class BLGridLayoutManager extends GridLayoutManager {
        public BLGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
            super(context, spanCount, orientation, reverseLayout);
        }

        static BLGridLayoutManager create(Context context, TypedArray a) {
            // When no span count is set, the grid has one span.
            int spanCount = BLRecyclerView.getSpanCount(a, 1);
            int orientation = BLRecyclerView.getOrientation(a, BLGridLayoutManager.VERTICAL);
            boolean reverseLayout = BLRecyclerView.getReverseLayout(a, false);
            return new BLGridLayoutManager(context, spanCount, orientation, reverseLayout);
        }
    }

    /**
     * StaggeredGridLayoutManager - 交错网格布局管理器  瀑布流
     */
    private static class StaggeredLayoutManager extends StaggeredGridLayoutManager {

        public StaggeredLayoutManager(int spanCount, int orientation) {
            super(spanCount, orientation);
        }

        static StaggeredLayoutManager create(Context context, TypedArray a) {
            // Staggered grids default to 2 spans scrolling horizontally.
            int spanCount = BLRecyclerView.getSpanCount(a, 2);
            int orientation = BLRecyclerView.getOrientation(a, StaggeredLayoutManager.HORIZONTAL);
            return new StaggeredLayoutManager(spanCount, orientation);
        }
    }

    /**
     * DividerLinearDecoration
     */
    private static class DividerLinearDecoration extends RecyclerView.ItemDecoration {

        /**
         * LinearLayoutManager's HORIZONTAL or VERTICAL; it picks which side of each item the
         * divider goes on.
         */
        private int orientation;
        private Drawable divider;
        private int dividerSize;


        public DividerLinearDecoration(Drawable derivateDrawable, int derivateWidth, int orientation) {
            this.divider = derivateDrawable;
            this.dividerSize = derivateWidth;
            this.orientation = orientation;
        }

        /**
         * 获得divider的size(大小): 横向取divider的宽度，纵向取divider的高度，
         * 与定义的大小或者代码赋值的大小比较，返回较大的值
         *
         * @return
         */
        private int getDividerSize() {
            // Takes the larger of the drawable's own size along the orientation and the set size:
            // an intrinsic height of 2 with a size of 1 gives 2, while a drawable reporting -1
            // gives the set size.
            int orientationSize = orientation == BLLinearLayoutManager.HORIZONTAL
                    ? divider.getIntrinsicWidth()
                    : divider.getIntrinsicHeight();
            return orientationSize > dividerSize ? orientationSize : dividerSize;
        }

        static DividerLinearDecoration create(Context context, TypedArray a) {
            Drawable dd = getDecorationDrawable(a);
            // No drawable attribute means no divider from XML, and initAttributes installs
            // nothing.
            if (dd == null) {
                return null;
            } else {
                // Size defaults to 1 pixel, and orientation comes from the same attribute as the
                // layout manager so both agree.
                int dividerSize = getDecorationSize(a, 1);
                int orientation = getOrientation(a, BLLinearLayoutManager.VERTICAL);
                return new DividerLinearDecoration(dd, dividerSize, orientation);
            }
        }

        /**
         * The drawable is shared by every child, so its alpha is set before each draw: non-header
         * items draw opaque, headers draw transparent except the last. With 3 headers, positions 0
         * and 1 get alpha 0 and position 2 gets 255.
         */
        private void setDividerAlpha(RecyclerView parent, View child) {
            final int childPosition = parent.getChildAdapterPosition(child);

            BLRecyclerView.WrapperAdapter adapterWrapper = ((BLRecyclerView) parent).getAdapterWrapper();
            boolean isHeader = adapterWrapper.isHeader(childPosition);

            if (!isHeader) {
                divider.setAlpha(255);
                return;
            }

            if (childPosition != adapterWrapper.getHeaderCount() - 1) {
                divider.setAlpha(0);
            } else {
                divider.setAlpha(255);
            }
        }

        /**
         * 画的左边 是子View的right+rightMargin，右边再加上divider大小
         * 画的顶部 是recyclerView的顶部padding
         * 画的底部 是recyclerView的高度减去底部padding
         *
         * @param canvas
         * @param recyclerView
         */
        public void drawVertical(Canvas canvas, RecyclerView recyclerView) {

            // Used for horizontal lists: each child gets a vertical strip just past its right
            // margin, running the full height inside the padding.
            final int dividerTop = recyclerView.getPaddingTop();
            final int dividerBottom = recyclerView.getHeight() - recyclerView.getPaddingBottom();

            final int childCount = recyclerView.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = recyclerView.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                final int dividerLeft = child.getRight() + params.rightMargin;
                final int dividerRight = dividerLeft + getDividerSize();

                setDividerAlpha(recyclerView, child);

                divider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom);
                divider.draw(canvas);
            }
        }

        /**
         * Used for vertical lists: each child gets a horizontal strip just below its bottom
         * margin, running the full width inside the padding.
         */
        public void drawHorizontal(Canvas canvas, RecyclerView parent) {
            final int dividerLeft = parent.getPaddingLeft();
            final int dividerRight = parent.getWidth() - parent.getPaddingRight();

            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int dividerTop = child.getBottom() + params.bottomMargin;
                final int dividerBottom = getDividerSize() + dividerTop;

                setDividerAlpha(parent, child);
                divider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom);
                divider.draw(canvas);
            }
        }


        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Only the last header gets room below it, other headers and footers get none, and
            // inner items get the divider size to their right in a horizontal list or below them
            // otherwise.
            final int childAdapterPosition = parent.getChildAdapterPosition(view);

            BLRecyclerView.WrapperAdapter adapterWrapper = ((BLRecyclerView) parent).getAdapterWrapper();

            boolean isWrapped = adapterWrapper.isWrapped(childAdapterPosition);

            if (!isWrapped) {
                boolean isHeader = adapterWrapper.isHeader(childAdapterPosition);

                if (isHeader) {
                    if (childAdapterPosition == adapterWrapper.getHeaderCount() - 1) {
                        outRect.set(0, 0, 0, getDividerSize());
                    } else {
                        // The base implementation sets all offsets to zero.
                        super.getItemOffsets(outRect, view, parent, state);
                    }
                    return;
                }

                boolean isFooter = adapterWrapper.isFooter(childAdapterPosition);
                if (isFooter) {

                    super.getItemOffsets(outRect, view, parent, state);
                    return;
                }
            }


            if (orientation == BLLinearLayoutManager.HORIZONTAL) {
                outRect.set(0, 0, getDividerSize(), 0);
            } else {
                outRect.set(0, 0, 0, getDividerSize());
            }
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(c, parent, state);

            // A horizontal list needs vertical lines and a vertical list horizontal ones; any
            // other orientation value draws nothing.
            if (orientation == BLLinearLayoutManager.HORIZONTAL) {
                drawVertical(c, parent);
            } else if (orientation == BLLinearLayoutManager.VERTICAL) {
                drawHorizontal(c, parent);
            }

        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDrawOver(c, parent, state);
        }
    }

    /**
     * DividerGridDecoration
     */
    private static class DividerGridDecoration extends RecyclerView.ItemDecoration {

        /**
         * One size serves as both the minimum width and the minimum height.
         */
        private Drawable divider;
        private int dividerSize;


        public DividerGridDecoration(Drawable divider, int dividerWidth) {
            this.divider = divider;
            this.dividerSize = dividerWidth;
        }

        /**
         * 获取分割线的Width值 根据predefinedDividerWidth 和 dividerWidth判断
         * 如果predefinedDividerWidth > dividerWidth 返回predefinedDividerWidth 否则返回dividerWidth
         *
         * @return 返回divider的宽度
         */
        private int getDividerWidth() {
            // Example: an intrinsic width of 3 and a size of 1 give 3; -1 and 4 give 4.
            int predefinedDividerWidth = divider.getIntrinsicWidth();
            return predefinedDividerWidth > dividerSize ? predefinedDividerWidth : dividerSize;
        }

        /**
         * 获取分割线的Height值 根据predefinedDividerHeight 和 dividerHeight判断
         * 如果predefinedDividerHeight > dividerHeight 返回predefinedDividerHeight 否则返回dividerHeight
         *
         * @return 返回divider的高度
         */
        private int getDividerHeight() {
            int predefinedDividerHeight = divider.getIntrinsicHeight();
            return predefinedDividerHeight > dividerSize ? predefinedDividerHeight : dividerSize;
        }

        /**
         * 获取列数 简单讲,就是获取RecyclerView.LayoutManager,然后判断它是GridLayoutManager 还是StaggeredGridLayoutManager设置获取返回
         * 获取是 RecyclerView.LayoutManager 此类是抽象类 里面获取列数是没有实现的方法
         *
         * @param parent
         * @return 返回列的数量，如果没有返回-1;
         */
        private int getSpanCount(RecyclerView parent) {
            // Stays -1 for managers other than grid and staggered grid.
            int spanCount = -1;
            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
            }
            return spanCount;
        }

        static DividerGridDecoration create(Context context, TypedArray a) {
            Drawable dd = getDecorationDrawable(a);
            // As in the linear case, a missing drawable means no decoration, and the size defaults
            // to 1 pixel.
            if (dd == null) {
                return null;
            } else {
                int dividerSize = getDecorationSize(a, 1);
                return new DividerGridDecoration(dd, dividerSize);
            }

        }

        /**
         * 设置divider的透明度, header(最后一个除外)和footer的时候让线变透明
         *
         * @param parent
         * @param child
         */
        private void setDividerAlpha(RecyclerView parent, View child) {
            final int childPosition = parent.getChildAdapterPosition(child);

            BLRecyclerView.WrapperAdapter adapterWrapper = ((BLRecyclerView) parent).getAdapterWrapper();
            boolean isHeader = adapterWrapper.isHeader(childPosition);

            // Transparent for headers other than the last and for footers, opaque otherwise. With
            // 2 headers, position 0 gets alpha 0, position 1 gets 255 and any footer gets 0.
            boolean result = isHeader ?
                    childPosition != adapterWrapper.getHeaderCount() - 1
                    : adapterWrapper.isFooter(childPosition);

            if (result) {
                divider.setAlpha(0);
            } else {
                divider.setAlpha(255);
            }
        }


        /**
         * 画得话，需要先获取recyclerView的getChildCount
         * 然后循环获取每个子View，在获取子View的getLayoutParams转换成父类
         * 然后可以得到android:layout_margin的值。
         * 画的底部 是childView的底部 加上底部margin
         * 画的左边 是childView的左边 减去左边margin
         * 画的右边 是childView的右边 加上右边margin 加上divider宽度
         *
         * @param canvas   画布
         * @param recyclerView     RecyclerView
         */
        public void drawHorizontalDividers(Canvas canvas, RecyclerView recyclerView) {

            // Draws a band under each child from its left margin edge to past its right margin
            // plus the divider width, so the band also covers the corner where it meets the
            // vertical strip.
            final int childCount = recyclerView.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = recyclerView.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int left = child.getLeft() - params.leftMargin;
                final int right = child.getRight() + params.rightMargin + getDividerWidth();
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + getDividerHeight();

                setDividerAlpha(recyclerView, child);

                //设置divider的上下左右坐标
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas); //画divider
            }
        }

        /**
         * 画得话，需要先获取recyclerView的getChildCount
         * 然后循环获取每个子View，在获取子View的getLayoutParams转换成父类
         * 然后可以得到android:layout_marginLeft android:layout_marginRight的值。
         * 画的底部 是childView的底部 加上底部margin
         * 画的顶部 是childView的顶部 减去顶部部margin
         * 画的右边 是childView的右边 加上右边margin
         *
         * @param canvas   画布
         * @param recyclerView     RecyclerView
         */
        public void drawVerticalDividers(Canvas canvas, RecyclerView recyclerView) {
            final int childCount = recyclerView.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = recyclerView.getChildAt(i);

                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                // Draws a strip right of each child, spanning the child's height including its top
                // and bottom margins.
                final int top = child.getTop() - params.topMargin;
                final int bottom = child.getBottom() + params.bottomMargin;
                final int left = child.getRight() + params.rightMargin;
                final int right = left + getDividerWidth();

                setDividerAlpha(recyclerView, child);

                //这里画的divider 是和子View的getRight
                //设置divider的上下左右坐标
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas); //画divider
            }
        }


        /**
         * 判断是否是最后一列，如果是就不画右边divider
         *
         * @param parent     RecyclerView
         * @param pos        pos
         * @param spanCount  列数
         * @param childCount 子View数量
         * @return 如果是最后一列，返回true，否则返回false
         */
        private boolean isLastColumn(RecyclerView parent, int pos, int spanCount,
                                     int childCount) {
            // Grid and vertical staggered: last column when pos + 1 is a multiple of spanCount,
            // e.g. positions 2, 5 and 8 with 3 spans. Horizontal staggered: positions at or past
            // the count rounded down to a multiple of spanCount; 10 items with 3 spans gives 9, so
            // only position 9.
            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

            if (layoutManager instanceof GridLayoutManager) {
                if (((pos + 1) % spanCount == 0)) {// 如果是最后一列，则不需要绘制右边
                    // Logs under the tag isLastColumn on each grid match.
                    Log.d("isLastColumn", "isLastColumn");
                    return true;
                }
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
                if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                    if ((pos + 1) % spanCount == 0) {// 如果是最后一列，则不需要绘制右边
                        return true;
                    }
                } else {
                    childCount = childCount - childCount % spanCount;
                    if (pos >= childCount)
                        return true;
                }
            }
            return false;
        }

        /**
         * 判断是否是最后一行，如果是就不画底部divider
         *
         * @param parent     RecyclerView
         * @param pos        pos
         * @param spanCount  列数
         * @param childCount 子View数量
         * @return  如果是最后一行，返回true，否则返回false
         */
        private boolean isLastRow(RecyclerView parent, int pos, int spanCount,
                                  int childCount) {
            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                // Grid example with 3 spans: 10 items leave a remainder of 1, so only position 9
                // is in the last row; 9 items leave none, so positions 6, 7 and 8 are.
                int remainder = childCount % spanCount;
                if (remainder == 0) {
                    // 最后一行是满的
                    if (pos + spanCount >= childCount)
                        return true;
                } else if (pos >= childCount - remainder) {//如果是最后一行，则不需要绘制底部
                    return true;
                }
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                // A vertical staggered grid rounds the count down to a multiple of spanCount, so
                // with 10 items and 3 spans position 9 is the last row; a horizontal one treats
                // every spanCount-th position, such as 2, 5 and 8, as last row.
                int orientation = ((StaggeredGridLayoutManager) layoutManager)
                        .getOrientation();
                // StaggeredGridLayoutManager 且纵向滚动
                if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                    childCount = childCount - childCount % spanCount;
                    // 如果是最后一行，则不需要绘制底部
                    if (pos >= childCount)
                        return true;
                } else
                // StaggeredGridLayoutManager 且横向滚动
                {
                    // 如果是最后一行，则不需要绘制底部
                    if ((pos + 1) % spanCount == 0) {
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * 获取child在adapter中的position
         *
         * @param parent
         * @param child
         * @return
         */
        public int getChildPosition(RecyclerView parent, View child) {
            // Position in the wrapper adapter, so headers are counted in it.
            return parent.getChildAdapterPosition(child);
        }

        /**
         * 此方法执行完再执行onDraw()方法
         * 通过Outset的上下左右设置偏移量，来控制分割线的大小
         *
         * @param outRect Rect
         * @param view    view
         * @param parent  parent
         * @param state   state
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int spanCount = getSpanCount(parent);
            int childAdapterPosition = getChildPosition(parent, view);//获取position
            // getAdapter is overridden to return the inner adapter, so this count excludes headers
            // and footers and matches the shifted position below.
            int childCount = parent.getAdapter().getItemCount();//获取adapter中item的数量

            BLRecyclerView.WrapperAdapter adapterWrapper = ((BLRecyclerView) parent).getAdapterWrapper();
            boolean isWrapped = adapterWrapper.isWrapped(childAdapterPosition);

            if (isWrapped) {
                // Moves the position into inner-adapter terms: with 2 headers, wrapper position 4
                // becomes 2.
                childAdapterPosition -= adapterWrapper.getHeaderCount();
            } else {

                boolean isHeader = adapterWrapper.isHeader(childAdapterPosition);
                if (isHeader) {
                    if (childAdapterPosition == adapterWrapper.getHeaderCount() - 1) {
                        outRect.set(0, 0, 0, getDividerHeight());
                    } else {
                        super.getItemOffsets(outRect, view, parent, state);
                    }

                    return;
                }

                boolean isFooter = adapterWrapper.isFooter(childAdapterPosition);
                if (isFooter) {
                    super.getItemOffsets(outRect, view, parent, state);
                    return;
                }


            }

            //如果是最后一个并且最后一行是满的,则不做偏移
            if (childAdapterPosition == childCount - 1 && childCount % spanCount == 0) {
                super.getItemOffsets(outRect, view, parent, state);
                return;
            }

            // Last row items get only a right gap, last column items only a bottom gap, the rest
            // both. With 3 spans and 10 items, position 9 gets a right gap, position 5 a bottom
            // gap and position 4 both.
            if (isLastRow(parent, childAdapterPosition, spanCount, childCount)) {// 如果是最后一行，则不需要绘制底部
                outRect.set(0, 0, getDividerWidth(), 0);

            } else if (isLastColumn(parent, childAdapterPosition, spanCount, childCount)) {// 如果是最后一列，则不需要绘制右边
                outRect.set(0, 0, 0, getDividerHeight());

            } else {
                outRect.set(0, 0, getDividerWidth(), getDividerHeight());
            }
        }


        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            // Horizontal bands are drawn before vertical strips; each pass sets the shared
            // drawable's alpha again for every child.
            drawHorizontalDividers(c, parent);
            drawVerticalDividers(c, parent);
        }
    }
}
