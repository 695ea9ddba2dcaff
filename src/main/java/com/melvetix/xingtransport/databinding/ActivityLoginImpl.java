/*
 * Concrete binding for the login layout. mapBindings gathers a 7-slot array, with the root
 * LinearLayout at slot 0 and the six ids from sViewsWithIds at slots 1 to 6. The private
 * constructor casts each slot and passes it to the base class. As there are no variables,
 * rebinding only clears the dirty flags.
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

public class ActivityLoginImpl extends ActivityLoginBase {

    /**
     * The login layout has no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These slots match the casts below; for example, btn_forgot_pwd at 6 becomes bindings[6],
        // a TextView.
        sViewsWithIds.put(R.id.usernameWrapper, 1);
        sViewsWithIds.put(R.id.username, 2);
        sViewsWithIds.put(R.id.passwordWrapper, 3);
        sViewsWithIds.put(R.id.password, 4);
        sViewsWithIds.put(R.id.btn_login, 5);
        sViewsWithIds.put(R.id.btn_forgot_pwd, 6);
    }
    
    /**
     * All bits are set until invalidateAll in the constructor sets 0x1.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;
    
    public ActivityLoginImpl(DataBindingComponent bindingComponent, View root) {
        // 7 slots: the root plus six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityLoginImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (InputEditext) bindings[4]
            , (TextInputLayout) bindings[3]
            , (InputEditext) bindings[2]
            , (TextInputLayout) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Requests the first rebind after marking the binding dirty.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags under the lock is all the rebind does.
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
        // No variable id is accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, this always returns false.
        return false;
    }
}
