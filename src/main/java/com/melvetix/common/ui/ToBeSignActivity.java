/*
 * Lists documents waiting to be signed and opens the signing page for one of them. The list is
 * queried with signStatus "1" on create, on pull-to-refresh and on every SignStatusEvent from the
 * Otto bus. onEsignList shows either an empty view or rows with order id, time and a sign button.
 * Tapping the button requests a sign URL using that row's flow id and the intent's appScheme.
 * onSignUrl then opens H5Activity on the returned URL.
 */
package com.melvetix.common.ui;

import android.os.Bundle;
import android.view.View;

import com.squareup.otto.Subscribe;
import com.belvalin.android.library.basic.callback.ItemBinder;
import com.belvalin.android.library.basic.component.BasicActivity;
import com.belvalin.android.library.basic.core.manager.OttoManager;
import com.belvalin.android.library.basic.util.ActivityUtil;
import com.belvalin.android.library.basic.util.ViewUtils;
import com.melvetix.common.R;
import com.melvetix.common.contract.TransportCallbacks;
import com.melvetix.common.databinding.ToBeSignItemBaseBinding;
import com.melvetix.common.entity.body.QuerySignBody;
import com.melvetix.common.entity.body.SignUrlBody;
import com.melvetix.common.entity.event.SignStatusEvent;
import com.melvetix.common.entity.original.EsignResults;
import com.melvetix.common.entity.original.SignUrlResults;
import com.melvetix.common.service.SignService;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * Description: 待签署单据
 */
public class ToBeSignActivity extends BasicActivity implements TransportCallbacks.EsignListCallback, TransportCallbacks.SignUrlCallback {
    /**
     * Comes from the "appScheme" intent extra and is null if the extra is missing. It is passed
     * unchanged in every sign-URL request.
     */
    private String appScheme;
    /**
     * Shared by every query; signStatus is set once in onCreate and reused by the event, refresh
     * and initial calls.
     */
    private QuerySignBody queryBody = new QuerySignBody();

    @Subscribe
    public void onSignStatusEvent(SignStatusEvent event) {
        // Reloads with the same queryBody, so the filter stays on signStatus "1".
        requestSignList(queryBody);
    }

    /**
     * 查询待签署列表
     */
    public void requestSignList(QuerySignBody body) {
        SignService.getInstance().querySign(this, body);
    }


    /**
     * 获取签署URL
     */
    public void requestSignUrl(SignUrlBody body) {
        SignService.getInstance().getSignUrl(this, body);
    }

    @Override
    public void onSignUrl(SignUrlResults results) {
        Bundle bundle = new Bundle();
        // Only the URL is passed; unlike the face screen, no "title" is put in the bundle.
        bundle.putString("url", results.url);
        ActivityUtil.startActivityWithBundle(this, H5Activity.class, bundle);
    }

    @Override
    public void onEsignList(List<EsignResults> results) {
        // An empty or null result shows the empty view and ends the pull-to-refresh indicator too.
        if (results == null || results.size() == 0) {
            ViewUtils.showEmpty(this, null, "没有待签署单据信息", null, R.drawable.ic_tobe_sign_empty);
            refreshComplete();
            return;
        }
        setListData(results, new ItemBinder<EsignResults, ToBeSignItemBaseBinding>() {
            @Override
            public void bindItem(ToBeSignItemBaseBinding binding, final EsignResults item, int position) {
                ViewUtils.setText(binding.tvDocumentNo, item.orderId);
                ViewUtils.setText(binding.tvDate, item.transTime);
                // The button shows only for status "1"; any other status or null hides it.
                ViewUtils.setVisible(binding.btnToBeSign, "1".equals(item.signStatus));
                ViewUtils.setClickListener(binding.btnToBeSign, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SignUrlBody body = new SignUrlBody();
                        body.appScheme = appScheme;
                        // item is final, so each row's listener captures that row's own flowId.
                        body.signFlowId = item.flowId;
                        requestSignUrl(body);
                    }
                });
            }

            @Override
            public void bindVariable(EsignResults item, int position) {

            }
        });
        // Called after binding, as in the empty branch, so the refresh indicator stops on both
        // paths.
        refreshComplete();
    }

    @Override
    public int getItemLayout(int position) {
        return R.layout.item_to_be_sign;
    }

    @Override
    public int getPageMode() {
        return 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OttoManager.getInstance().register(this);
        setToolBarTitle("待签署单据");
        if (getIntent() != null)
            appScheme = getIntent().getStringExtra("appScheme");
        // Set before the first request, so every query from this screen filters on "1".
        queryBody.signStatus = "1";
        requestSignList(queryBody);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OttoManager.getInstance().unregister(this);
    }

    @Override
    public void onRefresh(PtrFrameLayout frame) {
        // Runs the base refresh handling first, then reloads the list; refreshComplete is called
        // when onEsignList replies.
        super.onRefresh(frame);
        requestSignList(queryBody);
    }
}
