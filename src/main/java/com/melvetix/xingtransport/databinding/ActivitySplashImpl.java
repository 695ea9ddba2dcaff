/*
 * Binds the splash layout, which declares no variables, so the binding's only work is setting and
 * clearing one dirty bit. The constructor maps a single slot (the root FrameLayout), stores this
 * binding on the root and calls invalidateAll, which sets the bit and schedules a rebind.
 * executeBindings then clears the bit, after which hasPendingBindings reports false.
 */
package com.melvetix.xingtransport.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Binding for activity_splash: the root alone (slot 0), no variables.
 */
public class ActivitySplashImpl extends ViewDataBinding {

    /**
     * Starting at -1 sets every bit, so the binding counts as pending from construction until the
     * first executeBindings.
     */
    private long mDirtyFlags = -1L;
    private final FrameLayout mboundView0;

    public ActivitySplashImpl(DataBindingComponent bindingComponent, View root) {
        // One slot only, for the root view; there is no include table and no table of id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private ActivitySplashImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so ViewDataBinding can later find it from the view.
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
        // No variable id is accepted, so any setVariable call reports that nothing was set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
