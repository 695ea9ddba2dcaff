/*
 * Binding base for the main screen, holding the included empty-page binding, the recycler list and
 * its swipe-refresh container.
 */
package com.melvetix.xingtransport.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.belvalin.android.library.basic.databinding.PageEmptyBinding;
import com.belvalin.android.library.uikit.recyclerview.BLRecyclerView;

public abstract class ActivityMainBase extends ViewDataBinding {
  public final PageEmptyBinding pageEmpty;
  public final BLRecyclerView recycler;
  public final SwipeRefreshLayout refresh;
  protected ActivityMainBase(DataBindingComponent bindingComponent, View root,
      int localFieldCount, PageEmptyBinding pageEmpty, BLRecyclerView recycler,
      SwipeRefreshLayout refresh) {
    super(bindingComponent, root, localFieldCount);
    this.pageEmpty = pageEmpty;
    // Registering the included binding ties it to this binding, so it is rebound along with the
    // parent.
    setContainedBinding(this.pageEmpty);
    this.recycler = recycler;
    this.refresh = refresh;
  }
}
