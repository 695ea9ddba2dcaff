/*
 * Holds the eight views of one order row as public final fields, so code that fills a row writes
 * straight into them. A subclass resolves the views and passes them in; this constructor only
 * hands root and field count to ViewDataBinding and stores each view.
 */
package com.melvetix.xingtransport.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binding for item_main, one transport order row. Its root is the clickable detailLayout.
 */
public abstract class ItemMainBinding extends ViewDataBinding {
  public final TextView describe;
  /**
   * The row's root view, which carries the click for the whole row.
   */
  public final LinearLayout detailLayout;
  public final TextView orderId;
  public final TextView startAddress;
  public final TextView targetAddress;
  public final TextView transDate;
  public final TextView transportType;
  public final ImageView typeIcon;
  /**
   * The views come in alphabetical order of field name, not slot order; a subclass must pass each
   * view in exactly this position, because same-typed TextViews swapped here would still compile.
   */
  protected ItemMainBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, TextView describe, LinearLayout detailLayout, TextView orderId,
      TextView startAddress, TextView targetAddress, TextView transDate,
      TextView transportType, ImageView typeIcon) {
    super(bindingComponent, root, localFieldCount);
    this.describe = describe;
    this.detailLayout = detailLayout;
    this.orderId = orderId;
    this.startAddress = startAddress;
    this.targetAddress = targetAddress;
    this.transDate = transDate;
    this.transportType = transportType;
    this.typeIcon = typeIcon;
  }
}
