/*
 * Binds each TransportList to an item_main row: order id, status text colored by its description,
 * transport type, an icon chosen by receive/send type, date, and start and target addresses. A tap
 * on the detail area opens OrderDetailsActivity with the order id, started from the context the
 * adapter was built with.
 */
package com.melvetix.xingtransport.ui;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.belvalin.android.library.basic.component.BasicRecyclerAdapter;
import com.belvalin.android.library.basic.component.BasicRecyclerHolder;
import com.belvalin.android.library.basic.util.ActivityUtil;
import com.belvalin.android.library.basic.util.StatusColors;
import com.belvalin.android.library.basic.util.ViewUtils;
import com.melvetix.common.entity.original.TransportList;
import com.melvetix.xingtransport.R;
import com.melvetix.xingtransport.databinding.ItemMainBinding;

public class MainAdapter extends BasicRecyclerAdapter<TransportList, MainAdapter.MainHolder> {
    public MainAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Kept so row click handlers can start activities from the adapter's context.
     */
    public Context context;

    @Override
    public int getViewType(int position) {
        // Every row uses the same layout, whose id also serves as the view type.
        return R.layout.item_main;
    }

    public class MainHolder extends BasicRecyclerHolder<TransportList> {
        public MainHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViewHolder(TransportList data, int position) {
            // The binding is looked up from itemView on every bind.
            ItemMainBinding binding = DataBindingUtil.bind(itemView);
            ViewUtils.setText(binding.orderId, data.orderId);

            ViewUtils.setText(binding.describe, data.describe);
            // The status color string is looked up from the description and parsed with
            // Color.parseColor, which throws IllegalArgumentException for a string it cannot
            // parse.
            ViewUtils.setTextColor(binding.describe, Color.parseColor(StatusColors.getStatusColor(data.describe)));
            ViewUtils.setText(binding.transportType, data.transportType);
            // Type 1 gets the issue icon; any other value gets the receipt icon.
            ViewUtils.setImageResource(binding.typeIcon, data.receiveSendType == 1 ?
                    R.drawable.ic_issue : R.drawable.ic_receipt);
            ViewUtils.setText(binding.transDate, data.transDate);
            // City and district are joined with two spaces; the target address uses the same
            // format.
            ViewUtils.setText(binding.startAddress, data.startCity + "  " + data.startDistrict);
            ViewUtils.setText(binding.targetAddress, data.targetCity + "  " + data.targetDistrict);

            ViewUtils.setClickListener(binding.detailLayout, view -> {
                Bundle bundle = new Bundle();
                bundle.putString("orderId", data.orderId);
                ActivityUtil.startActivityWithBundle(getAdapter().context, OrderDetailsActivity.class, bundle);
            });

        }

        /**
         * Gives the inner holder the outer adapter so the click handler can reach its context.
         */
        private MainAdapter getAdapter() {
            return MainAdapter.this;
        }
    }
}
