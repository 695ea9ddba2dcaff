/*
 * Connects a layout holding one WebView to the webView field of AbstractWebBinding. mapBindings
 * fills a two-entry array, with the root LinearLayout at 0 and the webview id at 1. The private
 * constructor casts and stores both, tags the root and marks the binding dirty. No variables or
 * observable fields exist, so executeBindings only resets dirtyFlags and never touches the
 * WebView.
 */
package com.melvetix.common.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

public class WebBinding extends AbstractWebBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.melvetix.common.R.id.webview, 1);
    }
    // non-zero while bindings are pending; -1 marks everything dirty
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;
    /**
     * Creates a new layout binding with a Binding Component.
     */
    public WebBinding(android.databinding.DataBindingComponent bindingComponent,
            View v
    ) {
        this(bindingComponent, v, mapBindings(bindingComponent, v, 2, includes, viewsWithIds));
    }

    private WebBinding(android.databinding.DataBindingComponent bindingComponent,
        View v, Object[] bindings) {

        // A view at slot 1 that is not a WebView throws ClassCastException on this cast.
        super(bindingComponent, v, 0, (android.webkit.WebView) bindings[1]);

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
            // Sets 1; any non-zero value counts as pending, the same as the initial -1.
            this.dirtyFlags = 1L;
        }
        // Requested after the lock is released.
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
