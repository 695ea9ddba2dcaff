/*
 * Connects a layout with a personal row, an enterprise row and a hint to the eleven fields of
 * AbstractPersonalBinding. mapBindings fills a twelve-entry array with the root LinearLayout at
 * slot 0. The private constructor casts each slot to its field type, then tags the root. There are
 * no variables or observable fields, so invalidateAll, hasPendingBindings and executeBindings only
 * set, test and clear dirtyFlags.
 */
package com.melvetix.common.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

public class PersonalBinding extends AbstractPersonalBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        // Personal views take slots 1 to 5, enterprise views 6 to 10, and tv_hint 11. Slot 0 stays
        // for the root, hence 12 entries.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.melvetix.common.R.id.ll_personal, 1);
        viewsWithIds.put(com.melvetix.common.R.id.image_personal_lable, 2);
        viewsWithIds.put(com.melvetix.common.R.id.tv_personal_title, 3);
        viewsWithIds.put(com.melvetix.common.R.id.tv_personal_status, 4);
        viewsWithIds.put(com.melvetix.common.R.id.image_right, 5);
        viewsWithIds.put(com.melvetix.common.R.id.ll_enterprise, 6);
        viewsWithIds.put(com.melvetix.common.R.id.image_enterprise_lable, 7);
        viewsWithIds.put(com.melvetix.common.R.id.tv_enterprise_title, 8);
        viewsWithIds.put(com.melvetix.common.R.id.tv_enterprise_status, 9);
        viewsWithIds.put(com.melvetix.common.R.id.image_enterprise_right, 10);
        viewsWithIds.put(com.melvetix.common.R.id.tv_hint, 11);
    }
    // non-zero while bindings are pending; -1 marks everything dirty
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;
    /**
     * Creates a new layout binding with a Binding Component.
     */
    public PersonalBinding(android.databinding.DataBindingComponent bindingComponent,
            View v
    ) {
        this(bindingComponent, v, mapBindings(bindingComponent, v, 12, includes, viewsWithIds));
    }

    private PersonalBinding(android.databinding.DataBindingComponent bindingComponent,
        View v, Object[] bindings) {

        // Each field takes its slot by id: enterprise label 7 and arrow 10; personal label 2 and
        // arrow 5 (from image_right); rows 6 and 1; enterprise status 9 and title 8; hint 11;
        // personal status 4 and title 3.
        super(bindingComponent, v, 0, (android.widget.ImageView) bindings[7], (android.widget.ImageView) bindings[10], (android.widget.ImageView) bindings[2], (android.widget.ImageView) bindings[5], (android.widget.LinearLayout) bindings[6], (android.widget.LinearLayout) bindings[1], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[11], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[3]);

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
            // Sets 1 instead of -1; both are non-zero, so hasPendingBindings reads them the same.
            this.dirtyFlags = 1L;
        }
        // Requested once the lock is released.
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
