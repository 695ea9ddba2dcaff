/*
 * Concrete binding for the change-password layout. mapBindings walks the inflated tree into an
 * 8-slot array: slot 0 holds the root LinearLayout, and slots 1 to 7 hold the views listed in
 * sViewsWithIds. The private constructor casts those slots and hands them to the base class. With
 * no variables or observed fields, a rebind only clears the dirty flags.
 */
package com.melvetix.xingtransport.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvetix.common.view.InputEditext;
import com.melvetix.xingtransport.R;

public class ActivityChangePwdImpl extends ActivityChangePwdBase  {

    /**
     * This layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These indices must match the casts in the private constructor; for example, btn_confirm
        // at 7 arrives as bindings[7], a TextView.
        sViewsWithIds.put(R.id.oldPwdWrapper, 1);
        sViewsWithIds.put(R.id.oldPwd, 2);
        sViewsWithIds.put(R.id.newPwdWrapper, 3);
        sViewsWithIds.put(R.id.newPwd, 4);
        sViewsWithIds.put(R.id.confirmPwdWrapper, 5);
        sViewsWithIds.put(R.id.confirmPwd, 6);
        sViewsWithIds.put(R.id.btn_confirm, 7);
    }
    
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x1.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;
    
    public ActivityChangePwdImpl(DataBindingComponent bindingComponent, View root) {
        // 8 slots: the root plus the seven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityChangePwdImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[7]
            , (InputEditext) bindings[6]
            , (TextInputLayout) bindings[5]
            , (InputEditext) bindings[4]
            , (TextInputLayout) bindings[3]
            , (InputEditext) bindings[2]
            , (TextInputLayout) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are read and cleared under the lock; nothing else is bound.
            long dirtyFlags = mDirtyFlags;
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
            // Check if mDirtyFlags is zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted; every call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed field exists, so no change ever triggers a rebind.
        return false;
    }
}
