package com.melvetix.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvetix.common.CommonR;

/**
 * Binds the to-be-signed row; it has no variables, so its only work is the one-time view lookup.
 */
public class ToBeSignItemBinding extends ToBeSignItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Slot numbers start at 1 because mapBindings puts the root in slot 0.
        viewsWithIds.put(CommonR.id.layout, 1);
        viewsWithIds.put(CommonR.id.tv_document_no, 2);
        viewsWithIds.put(CommonR.id.btn_tobe_sign, 3);
        viewsWithIds.put(CommonR.id.tv_date, 4);
    }

    /**
     * All bits set at the start, so d() returns true until the first pass runs.
     */
    private long dirtyFlags = -1;

    public ToBeSignItemBinding(DataBindingComponent bindingComponent, View root) {
        // The count of 5 covers the root plus the four ids; it must grow whenever an id is added
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private ToBeSignItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass order: button from slot 3, layout 1, date 4,
        // document number 2.
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
        );
        rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag once it has been mapped.
        rootLayout.setTag(null);

        a(root);
        // Marks the binding dirty only after a(root) has run.
        c();
    }
    @Override
    protected void b() {
        // The read and the reset share one lock so they stay atomic against c().
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @Override
    public void c() {
        synchronized (this) {
            // One dirty bit is enough here because there are no variables to track.
            dirtyFlags = 0x1L;
        }
        f();
    }
    @Override
    public boolean d() {
        synchronized (this) {
            // Reports pending work while any bit is set.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private final LinearLayout rootLayout;
}
