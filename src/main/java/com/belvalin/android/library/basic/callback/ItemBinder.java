package com.belvalin.android.library.basic.callback;

import android.databinding.ViewDataBinding;

/**
 * This interface is to give const way to bind data on item view.
 * @param <E> list data type
 * @param <T> dataBinding object type
 */
public interface ItemBinder<E, T extends ViewDataBinding> {
    /**
     * Takes the item data and position without a binding object.
     */
    void bindVariable(E data, int position);
    /**
     * Takes the item's binding, its data and its position in the list.
     */
    void bindItem(T binding, E data, int position);
}
