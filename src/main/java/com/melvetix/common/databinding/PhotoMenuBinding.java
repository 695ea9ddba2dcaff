/*
 * Connects a menu layout of three text views to the album, cancel and photograph fields of
 * AbstractPhotoMenuBinding. mapBindings gathers the root LinearLayout and the three id-tagged
 * views into a four-entry array. The private constructor casts and stores them, tags the root and
 * calls invalidateAll. The binding has no variables, so dirtyFlags is all the state it keeps, and
 * executeBindings only zeroes it.
 */
package com.melvetix.common.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

public class PhotoMenuBinding extends AbstractPhotoMenuBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Slots follow layout order: photograph 1, album 2, cancel 3, with 0 for the root.
        viewsWithIds.put(com.melvetix.common.R.id.tv_photograph, 1);
        viewsWithIds.put(com.melvetix.common.R.id.tv_album, 2);
        viewsWithIds.put(com.melvetix.common.R.id.tv_cancel, 3);
    }
    // non-zero while bindings are pending; -1 marks everything dirty
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;
    /**
     * Creates a new layout binding with a Binding Component.
     */
    public PhotoMenuBinding(android.databinding.DataBindingComponent bindingComponent,
            View v
    ) {
        this(bindingComponent, v, mapBindings(bindingComponent, v, 4, includes, viewsWithIds));
    }

    private PhotoMenuBinding(android.databinding.DataBindingComponent bindingComponent,
        View v, Object[] bindings) {

        // The base takes album, cancel, photograph, so the slots go 2, 3, 1 rather than in order.
        super(bindingComponent, v, 0, (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[1]);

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
            // Any non-zero value reads as pending, so 1 serves as well as -1.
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
