package com.melvetix.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvetix.common.R;

/**
 * Binds the confirm dialog layout; it has no variables, so the views are only looked up once and
 * nothing is ever re-bound.
 */
public class DialogConfirmBinding extends AbstractTextListBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the array that mapBindings fills; slot 0 is the root, so the
        // ids take slots 1 to 4.
        viewsWithIds.put(R.id.tv_title, 1);
        viewsWithIds.put(R.id.tv_content, 2);
        viewsWithIds.put(R.id.btn_cancel, 3);
        viewsWithIds.put(R.id.btn_sure, 4);
    }

    /**
     * Starting at -1 marks every flag dirty, so the first check after construction reports pending
     * work.
     */
    private long dirtyFlags = -1;

    public DialogConfirmBinding(DataBindingComponent bindingComponent, View root) {
        // The 5 must equal the root slot plus the four mapped ids; a smaller count would leave no
        // room for the highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private DialogConfirmBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order here follows the superclass parameters, not the slot numbers: slot 3 comes
        // first, then 4, 2 and 1.
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag once its view has been mapped.
        rootLayout.setTag(null);

        setRootTag(root);
        // Runs after setRootTag(root) so the dirty flag is set and a pass is scheduled only once
        // the views are wired.
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        // Reading and clearing happen under the same lock as invalidateAll() and
        // hasPendingBindings(), so a request that arrives during the pass is not lost.
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single dirty bit under the lock, then schedules the pass outside it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit left set means a pass is still pending.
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
