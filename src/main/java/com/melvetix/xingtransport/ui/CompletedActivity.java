/*
 * Shows a paged list of completed transport orders, ten rows at a time. onCreate registers on Otto
 * and requests page 1 with queryType 1, and SignService replies through onList. A first-page
 * result replaces the list and installs the row binder; later pages are appended. The lastPage
 * flag turns load-more off. Pull-to-refresh resets to page 1, load-more increments the page, and
 * an OrderEvent reloads with the current query. Tapping a row opens OrderDetailsActivity with that
 * orderId.
 */
package com.melvetix.xingtransport.ui;

import android.graphics.Color;
import android.os.Bundle;

import com.belvalin.android.library.basic.adapter.ListItemBinder;
import com.belvalin.android.library.basic.core.manager.OttoManager;
import com.belvalin.android.library.basic.util.ActivityUtil;
import com.belvalin.android.library.basic.util.ColorResources;
import com.belvalin.android.library.basic.util.ScreenUtil;
import com.belvalin.android.library.basic.util.StatusColors;
import com.belvalin.android.library.basic.util.ViewUtils;
import com.belvalin.android.library.uikit.recyclerview.BLRecyclerView;
import com.melvetix.common.BaseActivity;
import com.melvetix.common.contract.TransportCallbacks;
import com.melvetix.common.entity.body.QueryTypeBody;
import com.melvetix.common.entity.original.BasicPageResult;
import com.melvetix.common.entity.original.TransportList;
import com.melvetix.common.service.SignService;
import com.melvetix.xingtransport.R;
import com.melvetix.xingtransport.databinding.ItemMainBinding;
import com.melvetix.xingtransport.entity.event.OrderEvent;
import com.squareup.otto.Subscribe;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class CompletedActivity extends BaseActivity
        implements TransportCallbacks.TransportListCallback {
    /**
     * Query state shared by every load; refresh and load-more change its page in place.
     */
    QueryTypeBody queryBody = new QueryTypeBody();

    @Subscribe
    public void onOrderEvent(OrderEvent orderEvent) {
        // Reloads with the current page number rather than resetting to 1.
        loadOrders(queryBody);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the activity's lifetime and unregistered in onDestroy.
        OttoManager.getInstance().register(this);
        setToolBarTitle("已完成");
        queryBody.page = 1;
        queryBody.rows = 10;
        // The same queryType is sent with every later page and refresh.
        queryBody.queryType = 1;
        loadOrders(queryBody);
    }

    public void loadOrders(QueryTypeBody body) {
        SignService.getInstance().listTransports(this, body);
    }

    @Override
    public void onList(BasicPageResult<TransportList> result) {
        // Load-more stays enabled until the server marks a page as the last.
        setLoadMore(!result.lastPage);
        // The server's firstPage flag, not the requested page, decides whether to replace or
        // append.
        if (result.firstPage) {
            setListData(result.rows, new ListItemBinder<TransportList, ItemMainBinding>() {
                @Override
                public void onItemClick(final TransportList item, final int position) {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", item.orderId);
                    ActivityUtil.startActivityWithBundle(CompletedActivity.this, OrderDetailsActivity.class, bundle);
                }

                @Override
                public void bindItem(ItemMainBinding binding, TransportList item, int position) {
                    ViewUtils.setText(binding.orderId, item.orderId);
                    ViewUtils.setText(binding.describe, item.describe);
                    // The text colour is looked up from the status text; Color.parseColor throws
                    // IllegalArgumentException on a string it cannot parse.
                    ViewUtils.setTextColor(binding.describe, Color.parseColor(StatusColors.getStatusColor(item.describe)));
                    ViewUtils.setText(binding.transportType, item.transportType);
                    // receiveSendType 1 shows ic_issue; any other value shows ic_receipt.
                    ViewUtils.setImageResource(binding.typeIcon, item.receiveSendType == 1 ? R.drawable.ic_issue : R.drawable.ic_receipt);
                    ViewUtils.setText(binding.transDate, item.transDate);
                    ViewUtils.setText(binding.startAddress, item.startCity + "  " + item.startDistrict);
                    ViewUtils.setText(binding.targetAddress, item.targetCity + "  " + item.targetDistrict);
                }
            });
        } else {
            appendData(result.rows);
        }
        // Ends the refresh indicator after first and later pages alike.
        refreshComplete();
    }

    @Override
    public int getItemLayout(int position) {
        return R.layout.item_main;
    }

    @Override
    public int getPageMode() {
        return 1;
    }

    @Override
    public void initRecyclerView(BLRecyclerView recyclerView) {
        super.initRecyclerView(recyclerView);
        // Divider in the white primary text colour, 15dp converted to pixels.
        recyclerView.setDividerColor(ColorResources.getColor(R.color.app_white_primary_text), ScreenUtil.dpToPx(15f));
    }

    @Override
    public void onLoadMore(boolean loadOnRecyclerViewEmpty) {
        super.onLoadMore(loadOnRecyclerViewEmpty);
        // Advances the shared page before requesting; for example, after page 1 this asks for page
        // 2.
        queryBody.page++;
        loadOrders(queryBody);
    }

    @Override
    public void onRefresh(PtrFrameLayout frame) {
        super.onRefresh(frame);
        // Resets paging, so the reply should be the first page and replace the list.
        queryBody.page = 1;
        loadOrders(queryBody);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OttoManager.getInstance().unregister(this);
    }
}
