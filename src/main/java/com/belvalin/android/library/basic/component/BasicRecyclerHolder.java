/*
 * Base RecyclerView holder that receives its typed model and position through bindViewHolder,
 * which subclasses implement.
 */
package com.belvalin.android.library.basic.component;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BasicRecyclerHolder<M> extends RecyclerView.ViewHolder {

    public BasicRecyclerHolder(View itemView) {
        super(itemView);
    }

    /**
     * 绑定View
     */
    public abstract void bindViewHolder(M data, int pos);
}
