/*
 * Binds activity_setting: mapBindings puts the root in slot 0 and the logout button in slot 1, and
 * the button is exposed as btnLogout for the screen's code. There are no variables, so
 * invalidateAll only sets a dirty flag and requests a rebind, and executeBindings clears the flag.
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
 * Binding for activity_setting with no variables: the root (slot 0) and the logout button
 * (slot 1).
 */
public class ActivitySettingImpl extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // btn_logout goes to slot 1, read back in the constructor.
        sViewsWithIds.put(R.id.btn_logout, 1);
    }

    public final TextView btnLogout;
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    public ActivitySettingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root and the logout button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivitySettingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnLogout = (TextView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag, then setRootTag attaches this binding to the root.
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables, so every id is reported as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
