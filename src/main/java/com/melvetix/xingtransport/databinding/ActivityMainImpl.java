/*
 * Concrete binding for the main layout. The layout includes page_empty inside the RelativeLayout
 * at slot 1, so mapBindings fills five slots: root, content, the included binding, refresh and
 * recycler. Rebinding, invalidation and the pending check each reach into the included binding as
 * well as this one.
 */
package com.melvetix.xingtransport.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.belvalin.android.library.basic.databinding.PageEmptyBinding;
import com.belvalin.android.library.uikit.recyclerview.BLRecyclerView;
import com.melvetix.xingtransport.R;

public class ActivityMainImpl extends ActivityMainBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // 5 slots in total. The include named page_empty sits in the view at slot 1 and its
        // binding lands in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1
            , new String[] {"page_empty"}
            , new int[] {2}
            , new int[] {R.layout.page_empty});
        sViewsWithIds = new SparseIntArray();
        // The refresh and recycler views take slots 3 and 4, matching the casts in the private
        // constructor.
        sViewsWithIds.put(R.id.refresh, 3);
        sViewsWithIds.put(R.id.recycler, 4);
    }
    
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;
    private final RelativeLayout contentLayout;
    
    public ActivityMainImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityMainImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This binding passes 1 for localFieldCount, where the other screens pass 0.
        super(bindingComponent, root, 1
            , (PageEmptyBinding) bindings[2]
            , (BLRecyclerView) bindings[4]
            , (SwipeRefreshLayout) bindings[3]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (RelativeLayout) bindings[1];
        // Both plain layouts have their tags cleared once mapped.
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The included binding is rebound right after this one's flags are cleared.
        executeBindingsOn(pageEmpty);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value counts as pending; this binding uses bit 0x2.
            mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated too, so a full invalidate refreshes both.
        pageEmpty.invalidateAll();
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
        // Even with this binding's own flags clear, work still pending in the included binding
        // reports true.
        if (pageEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
