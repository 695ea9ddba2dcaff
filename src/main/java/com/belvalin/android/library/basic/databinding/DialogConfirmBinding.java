/*
 * Abstract binding for the confirm dialog layout. It exposes the title text and the cancel and
 * confirm buttons as final fields, set once through the constructor by the subclass.
 */
package com.belvalin.android.library.basic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public abstract class DialogConfirmBinding extends ViewDataBinding {
  public final Button btnCancel;
  public final Button btnSure;
  public final TextView tvTitle;
  protected DialogConfirmBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
      , Button btnCancel, Button btnSure, TextView tvTitle
      ) {
    super(bindingComponent, root_, localFieldCount);
    this.btnCancel = btnCancel;
    this.btnSure = btnSure;
    this.tvTitle = tvTitle;
  }
}
