/*
 * A fragment base that hands layout, data binding, list adapter and refresh or load-more handling
 * to a BasicDelegate created in onCreate. It acts as that delegate's Callback, so subclasses
 * configure it by overriding getContentLayout, getItemLayout, getPageMode and the refresh hooks.
 * Its view is inflated from the delegate's component layout in onCreateView and handed back to the
 * delegate in onViewCreated. Most methods dereference mDelegate, so they need onCreate to have run
 * first. When the view is destroyed, a subclass that is also a TaskContext has its tasks cancelled
 * through TaskManager.
 */
package com.belvalin.android.library.basic.component;

import android.app.Fragment;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.belvalin.android.library.basic.callback.ItemBinder;
import com.belvalin.android.library.basic.core.manager.TaskManager;
import com.belvalin.android.library.basic.data.TaskContext;
import com.belvalin.android.library.uikit.recyclerview.BLRecyclerView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class BasicFragment extends Fragment implements BasicDelegate.Callback {

    /**
     * Set by casting getActivity() in onCreate, so the host activity must be a BasicActivity or
     * onCreate throws ClassCastException.
     */
    protected BasicActivity mActivity;
    private BasicDelegate mDelegate;

    private void initViews(View root) {
        mDelegate.initViews(root);
    }

    public <E> void appendData(List<E> list) {
        mDelegate.appendData(list);
    }

    @Override
    public boolean enableRefresh() {
        // Refresh is on only for page mode 1; getPageMode here returns 0, so a subclass must
        // override it to return 1 to get pull-to-refresh.
        return getPageMode() == 1;
    }

    public BasicDelegate.SimpleRecyclerAdapter getAdapter() {
        return mDelegate.getAdapter();
    }

    public BasicActivity getBasicActivity() {
        return mActivity;
    }

    public <T extends ViewDataBinding> T getBindView() {
        return mDelegate.getBindView();
    }

    public <T extends ViewDataBinding> T getBindView(View view) {
        return mDelegate.getBindView(view);
    }

    final int getComponentLayout() {
        return mDelegate.getComponentLayout();
    }

    /**
     * 返回Fragment的布局，默认没有布局（-1）
     */
    @Override
    public int getContentLayout() {
        return -1;
    }

    public ViewGroup getContentView() {
        // Before onCreateView has returned, or after the view is destroyed, getView() is null and
        // the delegate's content view is used instead; otherwise the root view is cast, which
        // fails if the component layout's root is not a FrameLayout.
        if (getView() == null) {
            return mDelegate.getContentView();
        } else {
            return (FrameLayout) getView();
        }
    }

    @Override
    public int getItemLayout(int position) {
        return -1;
    }

    @Override
    public int getPageMode() {
        return 0;
    }

    public int getPageStatus() {
        return mDelegate.getPageStatus();
    }

    /**
     * 在此配置{@link BLRecyclerView}
     */
    @Override
    public void initRecyclerView(BLRecyclerView recyclerView) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (BasicActivity) getActivity();
        // Created here, so calls such as appendData or getAdapter made before onCreate throw
        // NullPointerException.
        mDelegate = new BasicDelegate(mActivity, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getComponentLayout(), container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancellation is keyed on this fragment and runs when its view goes, even though the
        // fragment object itself may live on.
        if (this instanceof TaskContext) {
            TaskManager.getInstance().cancelTask((TaskContext) this);
        }
    }

    /**
     * 上啦加载后的回调
     */
    @Override
    public void onLoadMore(boolean src) {
    }

    /**
     * 下拉刷新后的回调
     */
    @Override
    public void onRefresh(PtrFrameLayout ptrFrame) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The delegate sets up its views only once the root view exists and is passed in.
        initViews(view);
    }

    protected void refreshComplete() {
        mDelegate.refreshComplete();
    }

    public <E, T extends ViewDataBinding> void setListData(List<E> list, ItemBinder<E, T> callback) {
        mDelegate.setListData(list, callback);
    }

    public void setLoadMore(boolean enable) {
        // This is the only delegate call guarded against null, so before onCreate the request is
        // silently ignored.
        if (mDelegate != null) {
            mDelegate.setLoadMore(enable);
        }
    }
}
