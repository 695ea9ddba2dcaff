/*
 * Home screen that shows the signed-in user's transport orders as a paged list with
 * pull-to-refresh and scroll-to-load-more, and also offers an update prompt, a personal-center
 * popup and a message menu entry. onCreate builds the views, registers for bus events, starts a
 * version check and requests page 1; the answers come back through onVersionLoaded and onList,
 * because the activity passes itself as the callback. queryBody is the one shared request:
 * refresh, order events and the scroll listener each set its page before calling loadOrders. Bus
 * registration in onCreate is paired with unregistration in onDestroy.
 */
package com.melvetix.xingtransport.ui;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupWindow;

import com.belvalin.android.library.basic.core.manager.GlideManager;
import com.belvalin.android.library.basic.core.manager.OttoManager;
import com.belvalin.android.library.basic.core.manager.SystemManager;
import com.belvalin.android.library.basic.event.TokenExpireEvent;
import com.belvalin.android.library.basic.util.ActivityUtil;
import com.belvalin.android.library.basic.util.ColorResources;
import com.belvalin.android.library.basic.util.ScreenUtil;
import com.belvalin.android.library.basic.util.ViewUtils;
import com.melvetix.common.BaseActivity;
import com.melvetix.common.CallbackUrls;
import com.melvetix.common.contract.AppCallbacks;
import com.melvetix.common.contract.TransportCallbacks;
import com.melvetix.common.databinding.MineMenuBaseBinding;
import com.melvetix.common.entity.body.QueryTypeBody;
import com.melvetix.common.entity.body.VersionBody;
import com.melvetix.common.entity.event.UserEvent;
import com.melvetix.common.entity.original.AppVersionEntity;
import com.melvetix.common.entity.original.BasicPageResult;
import com.melvetix.common.entity.original.LoginInfoResults;
import com.melvetix.common.entity.original.TransportList;
import com.melvetix.common.service.AppService;
import com.melvetix.common.service.SignService;
import com.melvetix.common.ui.ToBeSignActivity;
import com.melvetix.xingtransport.R;
import com.melvetix.xingtransport.util.AuthHelper;
import com.melvetix.xingtransport.databinding.ActivityMainBase;
import com.melvetix.xingtransport.entity.event.OrderEvent;
import com.melvetix.xingtransport.manager.LoginManager;
import com.melvetix.xingtransport.manager.TrackManager;
import com.melvetix.xingtransport.ui.approve.ApproveManagerActivity;
import com.squareup.otto.Subscribe;

/**
 * Acts as the refresh listener and as the callback for both the version check and the transport
 * list requests.
 */
public class MainActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, AppCallbacks.AppVersionCallback, TransportCallbacks.TransportListCallback {
    private MainAdapter adapter;
    private LinearLayoutManager layoutManager;
    MineMenuBaseBinding popupBinding;
    PopupWindow popupWindow;
    ActivityMainBase mainBinding;

    /**
     * Time in milliseconds of the last back press that showed the exit toast; exitApp compares
     * against it.
     */
    long lastBackPressTime;

    /**
     * Reused for every list request; after onCreate sets rows and queryType, only its page
     * changes.
     */
    QueryTypeBody queryBody = new QueryTypeBody();

    /**
     * Stays true until the first non-empty first page arrives, so tracking is started once per
     * activity instance.
     */
    private boolean firstLoad = true;

    @Override
    public int getContentLayout() {
        return R.layout.activity_main;
    }

    @Override
    public int getTransitionMode() {
        return 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must happen before any event is posted for the @Subscribe methods below to be called;
        // undone in onDestroy.
        OttoManager.getInstance().register(this);

        setToolBarTitle("首页");
        mainBinding = getBindView();
        ViewUtils.setText(mainBinding.pageEmpty.tvMessage, "暂无运输单");

        layoutManager = new LinearLayoutManager(getActivity());
        mainBinding.recycler.setLayoutManager(layoutManager);
        mainBinding.recycler.setDividerColor(ColorResources.getColor(R.color.app_white_primary_text), ScreenUtil.dpToPx(15.0F));
        adapter = new MainAdapter(this);
        mainBinding.recycler.setAdapter(adapter);
        mainBinding.refresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary);
        mainBinding.refresh.setSize(SwipeRefreshLayout.LARGE);
        mainBinding.refresh.setOnRefreshListener(this);
        mainBinding.refresh.setEnabled(true);

        mToolBar.setNavigationIcon(R.drawable.ic_personal_center);
        // The navigation icon opens the personal popup anchored on the tapped view.
        mToolBar.setNavigationOnClickListener(this::showPersonalPopup);
        setToolBarMenu(R.menu.menu_message, this::onMessageMenuClick);

        if (!AuthHelper.isAuthorized(this)) {
            AuthHelper.requestAuthorization(this);
        }

        VersionBody body = new VersionBody();
        body.clientType = 3;
        checkVersion(body);

        // Starts at page 1 with 10 rows per page; these rows and queryType values are kept for
        // every later load.
        queryBody.page = 1;
        queryBody.rows = 10;
        queryBody.queryType = 0;
        loadOrders(queryBody);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OttoManager.getInstance().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a back press goes to exitApp; auto-repeats from holding the key
        // are passed on. Returning true keeps the default handler from finishing the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exitApp();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe
    public void onTokenExpireEvent(TokenExpireEvent event) {
        // A token expiry shows a toast and then starts an asynchronous logout.
        SystemManager.getInstance().showToast(this, "登录过期,请重新登录");
        LoginManager.getInstance().logoutAsync(this);
    }

    @Subscribe
    public void onOrderEvent(OrderEvent event) {
        // An order change reloads the list from its first page.
        queryBody.page = 1;
        loadOrders(queryBody);
    }

    @Subscribe
    public void onUserEvent(UserEvent event) {
        // popupBinding is only set once the popup has been shown; before that the popup loads the
        // avatar itself when it opens.
        if (popupBinding != null)
            GlideManager.getInstance().loadImage(getActivity(), LoginManager.getInstance().getLoginInfo().headUrl, popupBinding.image, 1, R.drawable.ic_avatar, 0);
    }

    @Override
    public void onRefresh() {
        // Restarting at page 1 makes the answer arrive with firstPage set, so onList replaces the
        // list instead of appending.
        queryBody.page = 1;
        loadOrders(queryBody);
    }

    private void exitApp() {
        // Two presses within 1500 ms exit. Example: a press at t=0 shows the toast; a press at
        // t=1000 gives 1000, not above 1500, so the app exits; a press at t=2000 instead shows the
        // toast again and restarts the window.
        if (System.currentTimeMillis() - lastBackPressTime > 1500) {
            SystemManager.getInstance().showToast(this, "再按一次退出应用");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
        }
    }

    public void loadOrders(QueryTypeBody body) {
        // The page arrives in onList, since this activity is passed as the callback.
        SignService.getInstance().listTransports(this, body);
    }

    public void checkVersion(VersionBody body) {
        AppService.getInstance().checkVersion(this, body);
    }

    @Override
    public void onVersionLoaded(AppVersionEntity entity) {
        // The dialog appears only when an update is flagged; a forced update passes an empty
        // cancel label instead of the cancel text. The cancel button runs noop and the update
        // button opens the download URL.
        if (entity.update) {
            ViewUtils.showConfirmDialog(this,
                    entity.description, entity.force ? "" : "取消", "更新",
                    MainActivity::noop,
                    view -> openDownloadUrl(entity, view)
            );
        }
    }

    /**
     * Cancel handler for the update dialog; it does nothing beyond what the dialog itself does on
     * a click.
     */
    private static void noop(View view) {
    }

    private void openDownloadUrl(AppVersionEntity entity, View view) {
        Intent viewIntent = new Intent();
        viewIntent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
        // Probes for that explicit browser component first; when it resolves, the URL is sent
        // straight to it, otherwise any activity that can view the URL is used, and an
        // ActivityNotFoundException just leaves the dialog action with no effect.
        if (getPackageManager().resolveActivity(viewIntent, 0) != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(entity.downloadUrl));
            intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
            startActivity(intent);
        } else {
            try {
                Uri url = Uri.parse(entity.downloadUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, url);
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
            }
        }
    }

    @Override
    public void onList(BasicPageResult<TransportList> result) {
        // Message 1 tells the handler to stop the refresh spinner, whichever branch follows.
        handler.sendEmptyMessage(1);
        // A first page replaces the adapter data or shows the empty view; any later page is
        // appended.
        if (result.firstPage) {
            if (result != null && result.rows.size() == 0){
                ViewUtils.setVisible(mainBinding.recycler,false);
                ViewUtils.setVisible(mainBinding.pageEmpty.getRoot(), true);
            }else {
                ViewUtils.setVisible(mainBinding.recycler,true);
                ViewUtils.setVisible(mainBinding.pageEmpty.getRoot(), false);
                adapter.setData(result.rows);
                if (firstLoad) {
                    // Tracking is keyed by the logged-in user's mobile number.
                    TrackManager.getInstance().startTrack(LoginManager.getInstance().getLoginInfo().mobile);
                    firstLoad = false;
                }
            }
        }else {
            adapter.addData(result.rows);
        }

        // Each page result replaces the scroll listener of the one before, so only the newest
        // result decides whether the next page is loaded.
        mainBinding.recycler.clearOnScrollListeners();
        mainBinding.recycler.addOnScrollListener(new OnLoadMoreListener(layoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                // An empty or last page stops further loads.
                if (!result.lastPage && result.rows.size()!=0){
                    // The page number is kept only when that page is actually requested, so
                    // queryBody.page always names the last page asked for.
                    queryBody.page = currentPage;
                    loadOrders(queryBody);
                }
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                mainBinding.refresh.setRefreshing(false);
            }
        }
    };

    // Advances queryBody.page and asks for the next page once the list is scrolled to its end.
    public abstract class OnLoadMoreListener extends RecyclerView.OnScrollListener {
        /**
         * Item count seen after the last load finished; loading stays true until the count grows
         * past it.
         */
        private int previousTotal = 0;

        /**
         * Starts true, so the first scroll only records the current item count and triggers no
         * load.
         */
        private boolean loading = true;
        private int visibleItemCount;
        private int totalItemCount;
        private int firstVisibleItem;
        private LinearLayoutManager layoutManager;

        public OnLoadMoreListener(LinearLayoutManager layoutManager) {
            this.layoutManager = layoutManager;
        }

        public abstract void onLoadMore(int currentPage);

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Child count is the number of rows currently laid out, used as the visible count.
            visibleItemCount = recyclerView.getChildCount();
            totalItemCount = layoutManager.getItemCount();
            firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

            if (loading) {
                if (totalItemCount > previousTotal) {
                    loading = false;
                    previousTotal = totalItemCount;
                }
            }
            // Loads when the rows left after the visible ones fit before the first visible
            // position, i.e. the end is reached. Example: 10 items, 4 visible, first visible 6
            // gives 10-4=6, not more than 6, so page+1 is requested and loading stays true until
            // the count rises above 10.
            if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem)) {
                // The next page number is handed on; onLoadMore keeps it only when it loads that
                // page, and onRefresh resets it to 1.
                onLoadMore(queryBody.page + 1);
                loading = true;
            }
        }
    }

    /**
     * Returns true only for the message item, so other menu items are left to other handlers.
     */
    private boolean onMessageMenuClick(MenuItem item) {
        if (item.getItemId() == R.id.menu_message) {
            ActivityUtil.startActivity(this, MessageActivity.class);
            return true;
        }
        return false;
    }

    private void showPersonalPopup(View view) {
        // The popup is inflated anew on each tap; its binding is kept in the field so onUserEvent
        // can refresh the avatar while it exists.
        popupWindow = ViewUtils.showPopup(getActivity(), view, R.layout.pop_drawerlayout, true);
        popupBinding = DataBindingUtil.bind(popupWindow.getContentView());

        ViewUtils.setText(popupBinding.project, "已完成");
        ViewUtils.setVisible(popupBinding.tobeSignReceipt,true);

        // Name, phone and avatar are filled only when login info exists; otherwise the layout's
        // defaults remain.
        if (LoginManager.getInstance().getLoginInfo() != null) {
            LoginInfoResults results = LoginManager.getInstance().getLoginInfo();
            ViewUtils.setText(popupBinding.name, "" + results.realName);
            ViewUtils.setText(popupBinding.phone, results.mobile);
            // A non-empty head URL is loaded with the default avatar as placeholder; otherwise the
            // default avatar is set directly.
            if (results.headUrl != null && !TextUtils.isEmpty(results.headUrl)) {
                GlideManager.getInstance().loadImage(getActivity(), results.headUrl, popupBinding.image, 1, R.drawable.ic_avatar, 0);
            } else {
                ViewUtils.setImageResource(popupBinding.image, R.drawable.ic_avatar);
            }
        }

        ViewUtils.setClickListener(popupBinding.tobeSignReceipt, this::openToBeSign);
        ViewUtils.setClickListener(popupBinding.project, this::openCompleted);
        ViewUtils.setClickListener(popupBinding.approveManager, this::openApproveManager);
        ViewUtils.setClickListener(popupBinding.modifyPwd, this::openChangePassword);
        ViewUtils.setClickListener(popupBinding.setting, this::openSettings);
    }

    private void openSettings(View view) {
        ActivityUtil.startActivity(this, SettingActivity.class);
    }

    private void openChangePassword(View view) {
        ActivityUtil.startActivity(this, ChangePasswordActivity.class);
    }

    private void openApproveManager(View view) {
        ActivityUtil.startActivity(this, ApproveManagerActivity.class);
    }


    private void openCompleted(View view) {
        ActivityUtil.startActivity(this, CompletedActivity.class);
    }

    private void openToBeSign(View view) {
        Bundle bundle = new Bundle();
        // ToBeSignActivity receives the sign callback URL with "3" appended under the key
        // "appScheme".
        bundle.putString("appScheme", CallbackUrls.signCallbackUrl + "3");
        ActivityUtil.startActivityWithBundle(this, ToBeSignActivity.class, bundle);

    }
}
