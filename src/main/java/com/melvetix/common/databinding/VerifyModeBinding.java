/*
 * Connects a mode choice layout, whose root is a RelativeLayout, to the six fields of
 * AbstractVerifyModeBinding. mapBindings fills a seven-entry array. The private constructor casts
 * each slot to its field type, tags the root and calls invalidateAll. With no variables or
 * observable fields, the binding only tracks dirtyFlags, which executeBindings clears.
 */
package com.melvetix.common.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

public class VerifyModeBinding extends AbstractVerifyModeBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        // Slots 1 to 6 follow the layout: title, back image, radio group, face button, phone
        // button, btn_next. Slot 0 stays for the root.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.melvetix.common.R.id.tv_title, 1);
        viewsWithIds.put(com.melvetix.common.R.id.image_back, 2);
        viewsWithIds.put(com.melvetix.common.R.id.radio, 3);
        viewsWithIds.put(com.melvetix.common.R.id.rb_face, 4);
        viewsWithIds.put(com.melvetix.common.R.id.rb_phone, 5);
        viewsWithIds.put(com.melvetix.common.R.id.btn_next, 6);
    }
    // non-zero while bindings are pending; -1 marks everything dirty
    private long dirtyFlags = -1L;
    private final RelativeLayout rootLayout;
    /**
     * Creates a new layout binding with a Binding Component.
     */
    public VerifyModeBinding(android.databinding.DataBindingComponent bindingComponent,
            View v
    ) {
        this(bindingComponent, v, mapBindings(bindingComponent, v, 7, includes, viewsWithIds));
    }

    private VerifyModeBinding(android.databinding.DataBindingComponent bindingComponent,
        View v, Object[] bindings) {

        // The base order is next, back, group, face, phone, title, so the slots go 6, 2, 3, 4, 5,
        // 1.
        super(bindingComponent, v, 0, (android.widget.TextView) bindings[6], (android.widget.ImageView) bindings[2], (android.widget.RadioGroup) bindings[3], (android.widget.RadioButton) bindings[4], (android.widget.RadioButton) bindings[5], (android.widget.TextView) bindings[1]);

        // fields and views
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root was cast to RelativeLayout, so a layout with another root type throws
        // ClassCastException there; its tag is then cleared before setRootTag.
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
            // Any non-zero value counts as pending, the same as the initial -1.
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
