/*
 * Serves one page, a BasicActivity or BasicFragment, through its Callback. getComponentLayout
 * picks the frame for the page mode, then initViews either binds the content layout into the frame
 * or, for mode 1, wires pull-to-refresh, the load-more footer and the adapter. mPageStatus is
 * shared by the refresh handler, the scroll listener and refreshComplete, so only one refresh or
 * load-more runs until the page calls refreshComplete.
 */
package com.belvalin.android.library.basic.component;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvalin.android.library.basic.AppResources;
import com.belvalin.android.library.basic.callback.ItemBinder;
import com.belvalin.android.library.basic.util.ViewUtils;
import com.belvalin.android.library.uikit.header.PtrHeaderView;
import com.belvalin.android.library.uikit.recyclerview.BLRecyclerView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面代理: builds the page frame of a page mode for a BasicActivity or BasicFragment, binds the
 * content layout, and runs the list with its pull-to-refresh and load-more.
 * <p>
 * 页面模式：0 普通内容，1 列表，2 可滚动内容。页面状态：0 空闲，1 刷新中，2 加载更多中。
 * </p>
 */
public class BasicDelegate {

    /**
     * What the page supplies to its delegate.
     */
    public interface Callback {
        int getContentLayout();

        int getPageMode();

        int getItemLayout(int position);

        void initRecyclerView(BLRecyclerView recyclerView);

        void onLoadMore(boolean src);

        void onRefresh(PtrFrameLayout ptrFrame);

        boolean enableRefresh();
    }

    private final Activity mActivity;
    private final Callback mCallback;
    private ViewGroup mContentView;
    private ViewDataBinding mBinding;
    private PtrFrameLayout mRefresh;
    private BLRecyclerView mRecycler;
    private SimpleRecyclerAdapter mAdapter;
    private View mLoadMoreView;
    private boolean mLoadMore;
    /**
     * 0 idle, 1 refreshing, 2 loading more; set to 1 or 2 here and back to 0 only by
     * refreshComplete.
     */
    private int mPageStatus;

    public BasicDelegate(Activity activity, Callback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    public int getComponentLayout() {
        // Any page mode other than 1 and 2 gets the default frame.
        switch (mCallback.getPageMode()) {
            case 1:
                return AppResources.LayoutResources.component_simple_list;
            case 2:
                return AppResources.LayoutResources.component_scrollable;
            default:
                return AppResources.LayoutResources.component_default;
        }
    }

    /**
     * Takes the inflated component layout, whose root is the page frame.
     */
    public void initViews(View root) {
        mContentView = (ViewGroup) root;
        if (mCallback.getPageMode() == 1) {
            initList(root);
        } else {
            // Mode 2 binds into the frame's first child, mode 0 into the frame itself.
            ViewGroup holder = mCallback.getPageMode() == 2 ? (ViewGroup) mContentView.getChildAt(0) : mContentView;
            // The -1 default skips binding, leaving mBinding null.
            if (mCallback.getContentLayout() > 0) {
                mBinding = DataBindingUtil.inflate(LayoutInflater.from(mActivity), mCallback.getContentLayout(), holder, true);
            }
        }
    }

    private void initList(View root) {
        mRefresh = ViewUtils.findView(root, AppResources.IdResources.refresh);
        mRecycler = ViewUtils.findView(root, AppResources.IdResources.recycler);

        PtrHeaderView header = new PtrHeaderView(mActivity);
        mRefresh.setHeaderView(header);
        mRefresh.addPtrUIHandler(header);
        mRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull refreshes only when the page allows it and the default handler's own
                // check passes.
                return mCallback.enableRefresh() && super.checkCanDoRefresh(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Set before the callback so the scroll listener, which needs status 0, cannot
                // start a load-more during the refresh.
                mPageStatus = 1;
                mCallback.onRefresh(frame);
            }
        });

        // Inflated once with the recycler as parent for its layout params, not attached;
        // setLoadMore adds and removes this same view.
        mLoadMoreView = LayoutInflater.from(mActivity).inflate(AppResources.LayoutResources.item_load_more, mRecycler, false);
        mAdapter = new SimpleRecyclerAdapter();
        // The page's configuration runs before the adapter is attached.
        mCallback.initRecyclerView(mRecycler);
        mRecycler.setAdapter(mAdapter);
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The footer coming into view asks for the next page, once per page.
                if (mLoadMore && mPageStatus == 0 && !recyclerView.canScrollVertically(1)) {
                    // Status 2 stops this listener from asking again on later scrolls until
                    // refreshComplete resets it to 0.
                    mPageStatus = 2;
                    mCallback.onLoadMore(false);
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    public <T extends ViewDataBinding> T getBindView() {
        return (T) mBinding;
    }

    public <T extends ViewDataBinding> T getBindView(View view) {
        return DataBindingUtil.bind(view);
    }

    public ViewGroup getContentView() {
        return mContentView;
    }

    public int getPageStatus() {
        return mPageStatus;
    }

    public SimpleRecyclerAdapter getAdapter() {
        return mAdapter;
    }

    public <E, T extends ViewDataBinding> void setListData(List<E> list, ItemBinder<E, T> binder) {
        mAdapter.setData(list, binder);
    }

    public <E> void appendData(List<E> list) {
        mAdapter.addData(list);
    }

    /**
     * Shows the load-more footer while more pages can be loaded.
     */
    public void setLoadMore(boolean enable) {
        // On pages without a list, or when the value is unchanged, only the flag is stored, so
        // setLoadMore(true) twice adds the footer once.
        if (mRecycler == null || mLoadMore == enable) {
            mLoadMore = enable;
            return;
        }
        mLoadMore = enable;
        if (enable) {
            mRecycler.addFooterView(mLoadMoreView);
        } else {
            mRecycler.removeFooterView();
        }
    }

    /**
     * Ends a refresh or a load-more: the page is idle again.
     */
    public void refreshComplete() {
        // Resets the status for both refresh and load-more, but only stops the header when a
        // refresh is showing.
        mPageStatus = 0;
        if (mRefresh != null && mRefresh.isRefreshing()) {
            mRefresh.refreshComplete();
        }
    }

    /**
     * Rows of a list page: the page gives each row's layout, an ItemBinder binds it, and a tap on
     * a row goes to the binder's bindVariable.
     */
    public class SimpleRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Elements are copied in, so later changes to the caller's list don't change the rows.
         */
        private final List<Object> mData = new ArrayList<>();
        /**
         * One binder for all rows, replaced by each setData.
         */
        private ItemBinder mBinder;

        @SuppressWarnings("unchecked")
        public <E> E getItem(int position) {
            return (E) mData.get(position);
        }

        public <E> void setData(List<E> list, ItemBinder binder) {
            // setData(null) clears all rows.
            mBinder = binder;
            mData.clear();
            if (list != null) {
                mData.addAll(list);
            }
            notifyDataSetChanged();
        }

        public <E> void addData(List<E> list) {
            if (list != null) {
                mData.addAll(list);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            // The view type is the row's layout id, which onCreateViewHolder inflates directly.
            return mCallback.getItemLayout(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row layout must be a data binding layout; its binding's root becomes the row
            // view.
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType, parent, false);
            return new RecyclerView.ViewHolder(binding.getRoot()) {
            };
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final Object data = mData.get(position);
            // getBinding finds the binding created for this row view in onCreateViewHolder.
            mBinder.bindItem(DataBindingUtil.getBinding(holder.itemView), data, position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Data and position are those of the last bind, because the listener is
                    // replaced on every bind.
                    mBinder.bindVariable(data, position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }
}
