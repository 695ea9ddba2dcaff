/*
 * Stand-in for the FlowLayout library's tag adapter (com.zhy:flowlayout-lib, not served): the
 * tags' data and the view of each tag.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class TagAdapter<T> {
    private final List<T> mData;

    public TagAdapter(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
    }

    public TagAdapter(T[] data) {
        this(data == null ? null : new ArrayList<>(Arrays.asList(data)));
    }

    public int getCount() {
        return mData.size();
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
