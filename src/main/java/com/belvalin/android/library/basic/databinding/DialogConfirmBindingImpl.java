/*
 * Concrete binding for the confirm dialog. mapBindings fills a four-slot array: slot 0 holds the
 * root, and slots 1 to 3 hold the views listed in sViewsWithIds. The layout declares no variables,
 * so executeBindings only clears the dirty flags.
 */
package com.belvalin.android.library.basic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvalin.android.library.basic.AppResources;

public class DialogConfirmBindingImpl extends DialogConfirmBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(AppResources.IdResources.tv_title, 1);
    sViewsWithIds.put(AppResources.IdResources.btn_cancel, 2);
    sViewsWithIds.put(AppResources.IdResources.btn_sure, 3);
  }
  // views
  private final LinearLayout mRootLayout;

  /**
   * Starts non-zero and is reset to 1 by invalidateAll in the constructor. hasPendingBindings
   * stays true until executeBindings sets it to 0.
   */
  private long mDirtyFlags = -1;

  public DialogConfirmBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Four slots: the root plus the three views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private DialogConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parent takes (cancel, sure, title), so slots are passed as 2, 3, 1 to match the
    // sViewsWithIds numbering.
    super(bindingComponent, root, 0
        , (Button) bindings[2]
        , (Button) bindings[3]
        , (TextView) bindings[1]
        );
    this.mRootLayout = (LinearLayout) bindings[0];
    // The root's layout tag is cleared, then setRootTag records this binding on the root view.
    this.mRootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      long dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0;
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
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // This layout declares no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
