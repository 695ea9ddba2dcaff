/*
 * A TagAdapter for a FlowLayout in which every tag is a TextView inflated from the shared item_tag
 * layout, so subclasses only fill in the text view through bind.
 */
package com.belvalin.android.library.basic.component;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.belvalin.android.library.basic.AppResources;
import com.belvalin.android.library.basic.util.ViewUtils;

import java.util.List;

public abstract class BasicTagAdapter<T> extends TagAdapter<T> {

    Context context;

    public BasicTagAdapter(Context context, List<T> mDataList) {
        super(mDataList);
        this.context = context;
    }

    public BasicTagAdapter(Context context, T[] mDataVals) {
        super(mDataVals);
        this.context = context;
    }

    public abstract void bind(T data, TextView tagView);

    @Override
    public View getView(FlowLayout parent, int position, T t) {
        // The cast needs item_tag's root to be a TextView; a fresh view is inflated on every call,
        // with no reuse.
        TextView tagView = (TextView) ViewUtils.inflateView(context, AppResources.LayoutResources.item_tag, parent);
        bind(t, tagView);
        return tagView;
    }
}
