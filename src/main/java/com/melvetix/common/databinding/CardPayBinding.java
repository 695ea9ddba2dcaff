/*
 * Connects a layout with an ID card field and three image buttons to the typed fields of
 * AbstractCardPayBinding. mapBindings collects the root LinearLayout and four id-tagged views into
 * an array, and the private constructor hands each slot to its field. No variables or observable
 * fields are accepted. The only state is therefore dirtyFlags: invalidateAll sets it,
 * hasPendingBindings reports it, and executeBindings clears it without writing to any view.
 */
package com.melvetix.common.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

public class CardPayBinding extends AbstractCardPayBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        // Gives each view id its slot in the bindings array. Slot 0 holds the root, so the ids use
        // slots 1 to 4.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.melvetix.common.R.id.et_card, 1);
        viewsWithIds.put(com.melvetix.common.R.id.btn_alipay, 2);
        viewsWithIds.put(com.melvetix.common.R.id.btn_wechat, 3);
        viewsWithIds.put(com.melvetix.common.R.id.btn_esign, 4);
    }
    // non-zero while bindings are pending; -1 marks everything dirty
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;
    /**
     * Creates a new layout binding with a Binding Component.
     */
    public CardPayBinding(android.databinding.DataBindingComponent bindingComponent,
            View v
    ) {
        this(bindingComponent, v, mapBindings(bindingComponent, v, 5, includes, viewsWithIds));
    }

    private CardPayBinding(android.databinding.DataBindingComponent bindingComponent,
        View v, Object[] bindings) {

        // Slots reach the fields by id, not in order: 2 goes to alipay, 4 to esign, 3 to wechat
        // and 1 to the card field. A slot holding another view type throws ClassCastException
        // here.
        super(bindingComponent, v, 0, (android.widget.ImageView) bindings[2], (android.widget.ImageView) bindings[4], (android.widget.ImageView) bindings[3], (android.widget.EditText) bindings[1]);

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
            // Sets 1 rather than -1; any non-zero value makes hasPendingBindings return true.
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
