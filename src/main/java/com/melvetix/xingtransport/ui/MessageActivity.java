/*
 * Paged list of system messages, built on BaseActivity's list support. onCreate requests page 1,
 * load-more increments pageBody.page and refresh resets it to 1; every answer goes to
 * onMessageList, which marks that page's unread messages read, enables load-more until the last
 * page, and replaces or appends rows. Tapping a row opens the order named in its targetParam, and
 * a row button deletes the message, whose answer reloads page 1.
 */
package com.melvetix.xingtransport.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.SimpleSwipeListener;
import com.google.gson.Gson;
import com.belvalin.android.library.basic.callback.ItemBinder;
import com.belvalin.android.library.basic.util.ActivityUtil;
import com.belvalin.android.library.basic.util.ColorResources;
import com.belvalin.android.library.basic.util.ViewUtils;
import com.belvalin.android.library.uikit.recyclerview.BLRecyclerView;
import com.melvetix.common.BaseActivity;
import com.melvetix.common.contract.UserCallbacks;
import com.melvetix.common.entity.body.MsgBody;
import com.melvetix.common.entity.body.PageBody;
import com.melvetix.common.entity.original.BasicPageResult;
import com.melvetix.common.entity.original.MessageResults;
import com.melvetix.common.entity.original.OrderIdEntity;
import com.melvetix.common.service.AccountService;
import com.melvetix.xingtransport.R;
import com.melvetix.xingtransport.databinding.ItemMessageBinding;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class MessageActivity extends BaseActivity implements UserCallbacks.UserMessageListCallback {
    private PageBody pageBody = new PageBody();
    private MsgBody msgBody = new MsgBody();
    /**
     * Comma-joined ids of the unread messages in the most recent page, rebuilt for each result.
     */
    private String unreadMsgIds;
    private int clickedPosition = -1;

    @Override
    public int getItemLayout(int position) {
        return R.layout.item_message;
    }

    @Override
    public int getPageMode() {
        return 1;
    }

    @Override
    public void initRecyclerView(BLRecyclerView recyclerView) {
        super.initRecyclerView(recyclerView);
        // Rows are separated by 1-unit dividers in the standard divider color.
        recyclerView.setDividerColor(ColorResources.getDividerColor(), 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBarTitle("系统消息");
        // The first request asks for page 1 with 10 rows; later requests only change the page.
        pageBody.page = 1;
        pageBody.rows = 10;
        requestMessages(pageBody);
    }

    @Override
    public void onLoadMore(boolean useCacheFirst) {
        super.onLoadMore(useCacheFirst);
        // pageBody is shared by all requests, so incrementing here continues from the last page
        // requested.
        pageBody.page += 1;
        requestMessages(pageBody);
    }

    @Override
    public void onRefresh(PtrFrameLayout frame) {
        super.onRefresh(frame);
        pageBody.page = 1;
        requestMessages(pageBody);
    }

    public void requestMessages(PageBody body) {
        AccountService.getInstance().listMessages(this, body);
    }

    public void deleteMessage(MsgBody body) {
        AccountService.getInstance().deleteMessage(this, body);
    }

    public void markMessagesRead(MsgBody body) {
        AccountService.getInstance().markMessagesRead(this, body);
    }

    @Override
    public void onMessageList(BasicPageResult<MessageResults> results) {
        // Reset per result so only this page's unread ids are sent. Example: ids 5 unread, 7 read,
        // 9 unread build "5,9,", trimmed to "5,9".
        unreadMsgIds = "";
        for (MessageResults msg : results.rows
                ) {
            if (msg.isRead == 0) {//未读
                unreadMsgIds += msg.msgId + ",";
            }
        }
        // No request is sent when every message on the page is already read.
        if (!TextUtils.isEmpty(unreadMsgIds)) {
            msgBody.msgIds = unreadMsgIds.substring(0, unreadMsgIds.length() - 1);
            markMessagesRead(msgBody);
        }
        // Load-more stays enabled until the server reports the last page.
        setLoadMore(!results.lastPage);
        if (results.firstPage) {
            // A first page replaces the list and installs this binder; later pages are appended.
            setListData(results.rows, new ItemBinder<MessageResults, ItemMessageBinding>() {
                @Override
                public void bindVariable(MessageResults data, int position) {
                    // targetParam is JSON holding an id; a message without one opens nothing.
                    OrderIdEntity id = new Gson().fromJson(data.targetParam, OrderIdEntity.class);
                    // A parsed object with an id opens that order's details under the key
                    // "orderId".
                    if (id != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", id.id);
                        ActivityUtil.startActivityWithBundle(MessageActivity.this, OrderDetailsActivity.class, bundle);
                    }
                }

                @Override
                public void bindItem(ItemMessageBinding binding, MessageResults data, int position) {
                    ViewUtils.setText(binding.title, data.msgTitle);
                    ViewUtils.setText(binding.content, data.msgContent);
                    // The unread dot is shown only for isRead 0.
                    ViewUtils.setVisibility(binding.unreadDot, data.isRead == 0 ? View.VISIBLE : View.GONE);

                    // Pull-out mode slides the hidden actions in alongside the row content.
                    binding.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
                    binding.swipeLayout.addSwipeListener(new SimpleSwipeListener() {
                        @Override
                        public void onStartOpen(SwipeLayout layout) {
                            super.onStartOpen(layout);
                            data.isOpened = false;
                        }

                        @Override
                        public void onStartClose(SwipeLayout layout) {
                            super.onStartClose(layout);
                            data.isOpened = false;
                        }
                    });
                    // Runs once after the bound row is laid out, so recycled rows collect no
                    // listeners.
                    binding.swipeLayout.post(() -> updateSwipeState(data, binding));
                    // The button sends a delete request for this row's message.
                    ViewUtils.setClickListener(binding.markReadButton, (View view) -> onDeleteClick(position, data, view));
                }

                private void onDeleteClick(int position, MessageResults data, View view) {
                    clickedPosition = position;
                    MsgBody body = new MsgBody();
                    // Deletes exactly one message, sent as a single id string.
                    body.msgIds = String.valueOf(data.msgId);
                    deleteMessage(body);
                }

                private void updateSwipeState(MessageResults data, ItemMessageBinding binding) {
                    if (data.isOpened) {
                        // Closes the row without animation when it is flagged as opened.
                        binding.swipeLayout.close(false);
                    }
                }
            });
        } else {
            appendData(results.rows);
        }
        // Ends the refresh indicator after both the replace and the append branch.
        refreshComplete();
    }

    @Override
    public void onMessagesRead(String msg) {
    }

    @Override
    public void onMessageDeleted(String msg) {
        // The answer to a deleted message restarts the list from page 1.
        pageBody.page = 1;
        requestMessages(pageBody);
    }
}
