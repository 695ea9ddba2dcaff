/*
 * Builds an item_main binding. mapBindings resolves views through a table from view ids to slot
 * numbers, and the views are then passed to ItemMainBinding in that class's parameter order. With
 * no variables, the dirty flag records only whether the rebind requested at construction has run.
 */
package com.melvetix.xingtransport.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvetix.xingtransport.R;

/**
 * Binding for item_main with no variables. The root (slot 0) is detailLayout; the seven id'd
 * views take slots 1..7.
 */
public class ItemMainImpl extends ItemMainBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is kept for the root, so the id'd views start at 1; mapBindings puts each found
        // view at its slot index in the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.type_icon, 1);
        sViewsWithIds.put(R.id.transport_type, 2);
        sViewsWithIds.put(R.id.describe, 3);
        sViewsWithIds.put(R.id.order_id, 4);
        sViewsWithIds.put(R.id.trans_date, 5);
        sViewsWithIds.put(R.id.start_address, 6);
        sViewsWithIds.put(R.id.target_address, 7);
    }

    private long mDirtyFlags = -1L;

    public ItemMainImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots, the root plus seven ids; this must be one more than the highest slot number
        // in the table, or the lookup of slot 7 runs off the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemMainImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the superclass parameters. For example, describe is slot 3
        // but the first view parameter, and orderId is slot 4 but the third.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (ImageView) bindings[1]
            );
        // detailLayout is bindings[0], the root, so its tag is cleared here before setRootTag
        // stores the binding on that same view.
        this.detailLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions exist to evaluate, so running the bindings only clears the pending
            // bit set by invalidateAll.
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
        // With no variables declared, every variable id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
