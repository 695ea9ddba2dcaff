/*
 * Builds an item_message binding. The four id'd views are looked up through the slot table, with
 * the SwipeLayout root in slot 0, and are passed to ItemMessageBinding in its parameter order. As
 * with the other variable-free bindings, the only state is the pending bit set at construction and
 * cleared by executeBindings.
 */
package com.melvetix.xingtransport.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.melvetix.xingtransport.R;

/**
 * Binding for item_message with no variables. The root (slot 0) is the SwipeLayout; the four id'd
 * views take slots 1..4.
 */
public class ItemMessageImpl extends ItemMessageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers 1 to 4 fix where mapBindings stores each found view; the constructor below
        // casts by these same indices.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mark_read_button, 1);
        sViewsWithIds.put(R.id.unread_dot, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.content, 4);
    }

    private long mDirtyFlags = -1L;

    public ItemMessageImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots, the root plus four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemMessageImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed in order: content (slot 4), markReadButton (1), swipeLayout (0, the root), title
        // (3), unreadDot (2). unreadDot stays a plain View because the superclass field is typed
        // View.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            , (SwipeLayout) bindings[0]
            , (TextView) bindings[3]
            , (View) bindings[2]
            );
        // The root here is the SwipeLayout itself, reached through the superclass field rather
        // than a private root field.
        this.swipeLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false: there are no variables to set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
