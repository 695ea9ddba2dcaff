/*
 * Builds every screen in one order: it inflates the activity_basic frame, asks BasicDelegate for
 * the component layout of the page mode, adds that component below the frame's own views and sets
 * the result as content. Last, it lets the delegate bind the content layout or set up the list.
 * Subclasses override the hooks (content layout, page mode, item layout, back button, transition)
 * and use getBindView, setListData and the other delegate-backed methods only after super.onCreate
 * has returned. Tasks TaskManager holds for this activity are cancelled in onDestroy.
 */
package com.belvalin.android.library.basic.component;

import android.app.Activity;
import android.content.Context;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.belvalin.android.library.basic.AppResources;
import com.belvalin.android.library.basic.callback.ItemBinder;
import com.belvalin.android.library.basic.core.manager.TaskManager;
import com.belvalin.android.library.basic.page.PageView;
import com.belvalin.android.library.basic.util.ViewUtils;
import com.belvalin.android.library.uikit.recyclerview.BLRecyclerView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Base of every screen: a toolbar over the page frame of its page mode, into which the content
 * layout is bound. Work is shared with BasicFragment through BasicDelegate, and the page's tasks
 * are cancelled when it is destroyed.
 */
public class BasicActivity extends AppCompatActivity implements PageView, BasicDelegate.Callback {

    protected Toolbar mToolBar;
    private BasicDelegate mDelegate;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Every view this activity inflates goes through the wrapped context.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getTransitionMode() == 1) {
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.fade_out);
        }
        // Created before any inflation, because getComponentLayout reads the page mode back
        // through this activity.
        mDelegate = new BasicDelegate(this, this);

        LinearLayout page = (LinearLayout) ViewUtils.inflateView(this, AppResources.LayoutResources.activity_basic, null);
        View component = ViewUtils.inflateView(this, mDelegate.getComponentLayout(), page);
        // Height 0 with weight 1 lets the component take the space the frame's other children
        // leave.
        page.addView(component, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(page);

        // The toolbar lives in activity_basic, so it can only be found after setContentView.
        mToolBar = ViewUtils.findView(this, AppResources.IdResources.toolbar);
        if (enableNavigationBack()) {
            mToolBar.setNavigationIcon(android.support.v7.appcompat.R.drawable.abc_ic_ab_back_material);
            mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        // Runs last; until it returns, getBindView, getAdapter and getContentView are null.
        mDelegate.initViews(component);
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation is set after super.finish so it replaces the default one.
        if (getTransitionMode() == 1) {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.slide_out_right);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the tasks registered under this activity.
        TaskManager.getInstance().cancelTask(this);
    }

    /**
     * 是否显示返回按钮
     */
    public boolean enableNavigationBack() {
        return true;
    }

    /**
     * 页面切换动画：0 无，1 滑入滑出
     */
    public int getTransitionMode() {
        return 0;
    }

    public void setToolBarTitle(String title) {
        // mToolBar is set in onCreate, so this and setToolBarMenu must not be called before
        // super.onCreate.
        mToolBar.setTitle(title);
    }

    public void setToolBarMenu(int menuRes, Toolbar.OnMenuItemClickListener listener) {
        // Clearing first makes a repeated call replace the menu instead of adding to it.
        mToolBar.getMenu().clear();
        mToolBar.inflateMenu(menuRes);
        mToolBar.setOnMenuItemClickListener(listener);
    }

    /**
     * 返回页面内容布局，默认没有布局（-1）
     */
    @Override
    public int getContentLayout() {
        // The delegate only binds layouts above 0, so with -1 getBindView stays null.
        return -1;
    }

    @Override
    public int getPageMode() {
        return 0;
    }

    @Override
    public int getItemLayout(int position) {
        return -1;
    }

    @Override
    public boolean enableRefresh() {
        // Pull-to-refresh is on by default only for list pages (mode 1).
        return getPageMode() == 1;
    }

    /**
     * 在此配置{@link BLRecyclerView}
     */
    @Override
    public void initRecyclerView(BLRecyclerView recyclerView) {
    }

    /**
     * 上拉加载后的回调
     */
    @Override
    public void onLoadMore(boolean src) {
    }

    /**
     * 下拉刷新后的回调
     */
    @Override
    public void onRefresh(PtrFrameLayout frame) {
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public ViewGroup getContentView() {
        return mDelegate.getContentView();
    }

    @Override
    public int getPageStatus() {
        return mDelegate.getPageStatus();
    }

    public <T extends ViewDataBinding> T getBindView() {
        // Null for list pages and for pages without a content layout.
        return mDelegate.getBindView();
    }

    public BasicDelegate.SimpleRecyclerAdapter getAdapter() {
        // Null unless the page mode is 1.
        return mDelegate.getAdapter();
    }

    public <E, T extends ViewDataBinding> void setListData(List<E> list, ItemBinder<E, T> binder) {
        mDelegate.setListData(list, binder);
    }

    public <E> void appendData(List<E> list) {
        mDelegate.appendData(list);
    }

    public void setLoadMore(boolean enable) {
        mDelegate.setLoadMore(enable);
    }

    protected void refreshComplete() {
        // Call this when a refresh or a load-more has finished, or no further load-more starts.
        mDelegate.refreshComplete();
    }
}
