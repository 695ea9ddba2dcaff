/*
 * Stand-in for the tag flow layout library's adapter: the tags' data and the view of each tag.
 */
package com.tagflow.view.widget;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class TagDataAdapter<T> {
    private final List<T> mData;

    public TagDataAdapter(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
    }

    public TagDataAdapter(T[] data) {
        this(data == null ? null : new ArrayList<>(Arrays.asList(data)));
    }

    public int getCount() {
        return mData.size();
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public abstract View getView(TagFlowGroup parent, int position, T t);
}
