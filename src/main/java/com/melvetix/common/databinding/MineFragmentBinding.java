/*
 * Binds the views of a menu layout to the fields declared in MineMenuBaseBinding. A static table
 * gives each view id a slot in the array that mapBindings fills from the inflated root. The
 * private constructor passes those slots to the base class in the base constructor's parameter
 * order and keeps slot 0, the root LinearLayout, for itself. Pending state is one long guarded by
 * this instance's lock: it starts with every bit set, invalidateAll sets it to 1 and requests a
 * rebind, and executeBindings resets it to 0 without writing to any view.
 */
package com.melvetix.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvetix.common.R;

public class MineFragmentBinding extends MineMenuBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps each view id to its slot in the bindings array; the slots run from 1 to 10 because slot
     * 0 holds the root.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.image, 1);
        viewsWithIds.put(R.id.tv_name, 2);
        viewsWithIds.put(R.id.tv_phone, 3);
        viewsWithIds.put(R.id.tv_project, 4);
        viewsWithIds.put(R.id.tv_approve_manager, 5);
        viewsWithIds.put(R.id.tv_tobe_sgin_receipt, 6);
        viewsWithIds.put(R.id.tv_material_report, 7);
        viewsWithIds.put(R.id.tv_financial_statements, 8);
        viewsWithIds.put(R.id.tv_modify_pwd, 9);
        viewsWithIds.put(R.id.tv_setting, 10);
    }

    /**
     * -1 sets every bit, so hasPendingBindings() returns true before the first pass.
     */
    private long dirtyFlags = -1;

    public MineFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // 11 is the array length: one slot for the root plus the ten ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
    }

    private MineFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order, not slot order; for example slot 5,
        // tv_approve_manager, is the second view passed and becomes approveManager.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[5]
                , (TextView) bindings[8]
                , (TextView) bindings[7]
                , (TextView) bindings[9]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[10]
                , (TextView) bindings[6]
        );
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);

        setRootTag(root);
        // Must follow setRootTag(root) so the pass it schedules sees the wired views.
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        // Clears the flags under the lock that invalidateAll() and hasPendingBindings() also take.
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the dirty bit under the lock and schedules the pass outside it, so requestRebind()
            // never runs while the lock is held.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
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

    private final LinearLayout rootLayout;

}
