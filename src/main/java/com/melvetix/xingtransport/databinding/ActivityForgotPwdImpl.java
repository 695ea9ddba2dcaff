/*
 * Concrete binding for the forgot-password layout. mapBindings fills an 8-slot array: slot 0 holds
 * the root LinearLayout, and slots 1 to 7 hold the ids in sViewsWithIds. The private constructor
 * casts each slot to the type the base class expects, in the base's parameter order rather than
 * slot order. Having no variables, the class only clears dirty flags when rebinding.
 */
package com.melvetix.xingtransport.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvetix.common.view.InputEditext;
import com.melvetix.xingtransport.R;

public class ActivityForgotPwdImpl extends ActivityForgotPwdBase {

    /**
     * This layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =null;
    private static final SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must agree with the casts below; for example, password at 6 becomes
        // bindings[6], an InputEditext.
        sViewsWithIds.put(R.id.phoneWrapper, 1);
        sViewsWithIds.put(R.id.et_phone, 2);
        sViewsWithIds.put(R.id.et_forgot_code, 3);
        sViewsWithIds.put(R.id.btn_forgot_code, 4);
        sViewsWithIds.put(R.id.passwordWrapper, 5);
        sViewsWithIds.put(R.id.password, 6);
        sViewsWithIds.put(R.id.btn_confirm, 7);
    }
    
    /**
     * All bits are set until invalidateAll in the constructor sets 0x1.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;
    
    public ActivityForgotPwdImpl(DataBindingComponent bindingComponent, View root) {
        // 8 slots: the root plus seven ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityForgotPwdImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[7]
            , (Button) bindings[4]
            , (EditText) bindings[3]
            , (InputEditext) bindings[2]
            , (InputEditext) bindings[6]
            , (TextInputLayout) bindings[5]
            , (TextInputLayout) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Flags the binding dirty and requests its first rebind.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Reading and zeroing the flags under the lock is the whole rebind.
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
        // Every variable id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never asks for a rebind.
        return false;
    }
}
