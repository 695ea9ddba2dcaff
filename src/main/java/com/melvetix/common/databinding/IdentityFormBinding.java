/*
 * Connects an identity form layout to the fields of AbstractIdentityFormBinding. mapBindings fills
 * a seven-entry array with the root LinearLayout and six id-tagged views. The private constructor
 * casts each slot to its field type and tags the root, then invalidateAll marks the binding dirty.
 * With no variables or observable fields, executeBindings only clears dirtyFlags.
 */
package com.melvetix.common.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

public class IdentityFormBinding extends AbstractIdentityFormBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        // Slots follow the form's view order, 1 to 6, with slot 0 kept for the root; the array
        // size 7 passed below depends on this.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.melvetix.common.R.id.et_name, 1);
        viewsWithIds.put(com.melvetix.common.R.id.et_card, 2);
        viewsWithIds.put(com.melvetix.common.R.id.et_phone, 3);
        viewsWithIds.put(com.melvetix.common.R.id.btn_send_code, 4);
        viewsWithIds.put(com.melvetix.common.R.id.et_code, 5);
        viewsWithIds.put(com.melvetix.common.R.id.btn_next, 6);
    }
    // non-zero while bindings are pending; -1 marks everything dirty
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;
    /**
     * Creates a new layout binding with a Binding Component.
     */
    public IdentityFormBinding(android.databinding.DataBindingComponent bindingComponent,
            View v
    ) {
        this(bindingComponent, v, mapBindings(bindingComponent, v, 7, includes, viewsWithIds));
    }

    private IdentityFormBinding(android.databinding.DataBindingComponent bindingComponent,
        View v, Object[] bindings) {

        // The base order is submit, send code, ID card, code, name, phone, so the slots go 6, 4,
        // 2, 5, 1, 3. The btn_next view lands in submitButton.
        super(bindingComponent, v, 0, (android.widget.TextView) bindings[6], (android.widget.Button) bindings[4], (android.widget.EditText) bindings[2], (android.widget.EditText) bindings[5], (android.widget.EditText) bindings[1], (android.widget.EditText) bindings[3]);

        // fields and views
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(v);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // reset flags
            long localChangeFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets 1, not the initial -1; hasPendingBindings only tests for non-zero.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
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

}
