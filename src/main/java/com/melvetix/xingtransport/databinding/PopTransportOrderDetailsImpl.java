/*
 * Binds the order detail popup. Nine view ids map to slots 1 to 9, and the root LinearLayout is
 * slot 0. The root is kept in a private field because PopupOrderDetailsBinding exposes no field
 * for it. The constructor hands the nine TextViews to the superclass, then clears the root's tag,
 * stores the binding and requests one rebind, which executeBindings completes by clearing the
 * flag.
 */
package com.melvetix.xingtransport.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvetix.xingtransport.R;

/**
 * Binding for pop_transport_order_details with no variables. The root is slot 0 and the nine id'd
 * views take slots 1..9.
 */
public class PopTransportOrderDetailsImpl extends PopupOrderDetailsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The slot numbers follow the table order: closeView 1, typeText 2, dateText 3 and so on
        // up to targetContactText 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_view, 1);
        sViewsWithIds.put(R.id.type_text, 2);
        sViewsWithIds.put(R.id.date_text, 3);
        sViewsWithIds.put(R.id.ton_text, 4);
        sViewsWithIds.put(R.id.material_text, 5);
        sViewsWithIds.put(R.id.start_address_text, 6);
        sViewsWithIds.put(R.id.start_contact_text, 7);
        sViewsWithIds.put(R.id.target_address_text, 8);
        sViewsWithIds.put(R.id.target_contact_text, 9);
    }

    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    public PopTransportOrderDetailsImpl(DataBindingComponent bindingComponent, View root) {
        // Ten slots, the root plus nine ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PopTransportOrderDetailsImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reordered to the superclass's alphabetical parameters. For example, tonText is slot 4
        // but comes second to last, and typeText is slot 2 but comes last; a wrong index still
        // compiles because every view is a TextView.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            );
        // The root has no public field, so it is held here only to clear its tag.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
            // This is true from construction until the first executeBindings, and true again after
            // each invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
