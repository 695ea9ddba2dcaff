/*
 * Concrete binding for the empty page. mapBindings places the root in slot 0 and the icon, message
 * and button in slots 1 to 3, following sViewsWithIds. No variables are declared, so
 * executeBindings only clears the dirty flags.
 */
package com.belvalin.android.library.basic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvalin.android.library.basic.AppResources;

public class PageEmptyBindingImpl extends PageEmptyBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(AppResources.IdResources.iv_icon, 1);
    sViewsWithIds.put(AppResources.IdResources.tv_message, 2);
    sViewsWithIds.put(AppResources.IdResources.tv_btn, 3);
  }
  // views
  private final LinearLayout mRootLayout;

  /**
   * Non-zero until executeBindings runs, so hasPendingBindings reports work right after
   * construction.
   */
  private long mDirtyFlags = -1;

  public PageEmptyBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private PageEmptyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parent takes (icon, button, message), so slot 3 is passed before slot 2; swapping them
    // would put the message view in tvBtn.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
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
