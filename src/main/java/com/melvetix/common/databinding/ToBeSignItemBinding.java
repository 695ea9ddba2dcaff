package com.melvetix.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvetix.common.R;

/**
 * Binds the to-be-signed row; it has no variables, so its only work is the one-time view lookup.
 */
public class ToBeSignItemBinding extends ToBeSignItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Slot numbers start at 1 because mapBindings puts the root in slot 0.
        viewsWithIds.put(R.id.layout, 1);
        viewsWithIds.put(R.id.tv_document_no, 2);
        viewsWithIds.put(R.id.btn_tobe_sign, 3);
        viewsWithIds.put(R.id.tv_date, 4);
    }

    /**
     * All bits set at the start, so hasPendingBindings() returns true until the first pass runs.
     */
    private long dirtyFlags = -1;

    public ToBeSignItemBinding(DataBindingComponent bindingComponent, View root) {
        // The count of 5 covers the root plus the four ids; it must grow whenever an id is added
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private ToBeSignItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass order: button from slot 3, layout 1, date 4,
        // document number 2.
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
        );
        rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag once it has been mapped.
        rootLayout.setTag(null);

        setRootTag(root);
        // Marks the binding dirty only after setRootTag(root) has run.
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        // The read and the reset share one lock so they stay atomic against invalidateAll().
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One dirty bit is enough here because there are no variables to track.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work while any bit is set.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered.
        return false;
    }

    private final LinearLayout rootLayout;
}
