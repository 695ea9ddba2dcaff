/*
 * An ItemBinder whose bindVariable, which the list adapter in BasicDelegate calls when a row is
 * tapped, just forwards the row's data and position to onItemClick.
 */
package com.belvalin.android.library.basic.adapter;

import android.databinding.ViewDataBinding;

import com.belvalin.android.library.basic.callback.ItemBinder;

/**
 * An ItemBinder whose row tap arrives as onItemClick.
 */
public abstract class ListItemBinder<E, T extends ViewDataBinding> implements ItemBinder<E, T> {

    public abstract void onItemClick(E data, int position);

    @Override
    public void bindVariable(E data, int position) {
        onItemClick(data, position);
    }
}
