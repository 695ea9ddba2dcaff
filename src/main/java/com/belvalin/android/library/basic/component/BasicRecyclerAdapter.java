/*
 * Lists rows of M, inflating each row from the layout id getViewType returns. Holders of type H
 * are created by reflection from the adapter's type arguments, and each is handed its item through
 * bindViewHolder.
 */
package com.belvalin.android.library.basic.component;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a list of M. getViewType gives each row's layout; the holders are of the adapter's
 * holder type argument H, made with the holder's (View) constructor (an inner holder's also takes
 * the adapter).
 */
public abstract class BasicRecyclerAdapter<M, H extends BasicRecyclerHolder<M>> extends RecyclerView.Adapter<H> {

    private final LayoutInflater mInflater;
    private final List<M> mData = new ArrayList<>();

    public BasicRecyclerAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * 返回该位置的行布局
     */
    public abstract int getViewType(int position);

    public void setData(List<M> data) {
        mData.clear();
        // Reuses addData so one notify covers both the clear and the new items.
        addData(data);
    }

    public void addData(List<M> data) {
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public M getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    @SuppressWarnings("unchecked")
    public H onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(viewType, parent, false);
        // Reads the second type argument of the direct superclass, so the concrete adapter must
        // extend BasicRecyclerAdapter directly with real types; for example, OrderAdapter extends
        // BasicRecyclerAdapter<Order, OrderHolder> gives OrderHolder.
        Class<H> holderClass = (Class<H>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[1];
        try {
            // The first constructor in declared order that matches wins; a one-parameter one is
            // assumed to take the View.
            for (Constructor<?> constructor : holderClass.getDeclaredConstructors()) {
                constructor.setAccessible(true);
                Class<?>[] types = constructor.getParameterTypes();
                if (types.length == 1) {
                    return (H) constructor.newInstance(view);
                }
                // An inner holder's constructor receives the enclosing adapter first, which is why
                // this is passed before the view.
                if (types.length == 2 && types[0].isInstance(this)) {
                    return (H) constructor.newInstance(this, view);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("无法创建 " + holderClass.getName(), e);
        }
        // Reached when no constructor has one parameter, or two with the adapter first.
        throw new IllegalStateException(holderClass.getName() + " 没有 (View) 构造方法");
    }

    @Override
    public void onBindViewHolder(H holder, int position) {
        holder.bindViewHolder(mData.get(position), position);
    }
}
