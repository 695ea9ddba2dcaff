/*
 * Abstract binding for the empty page layout. It exposes the icon, message text and button text as
 * final fields, set once by the subclass constructor.
 */
package com.belvalin.android.library.basic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class PageEmptyBinding extends ViewDataBinding {
  public final ImageView ivIcon;
  public final TextView tvBtn;
  public final TextView tvMessage;
  protected PageEmptyBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
      , ImageView ivIcon, TextView tvBtn, TextView tvMessage
      ) {
    super(bindingComponent, root_, localFieldCount);
    this.ivIcon = ivIcon;
    this.tvBtn = tvBtn;
    this.tvMessage = tvMessage;
  }
}
