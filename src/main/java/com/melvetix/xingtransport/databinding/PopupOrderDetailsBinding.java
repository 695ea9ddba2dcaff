/*
 * Holds the nine TextViews of the order detail popup as public final fields for whatever code
 * fills them. The subclass resolves the views, and this constructor only stores them after passing
 * root and field count to ViewDataBinding.
 */
package com.melvetix.xingtransport.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

/**
 * Binding for pop_transport_order_details, the order detail popup: type, date, tonnage,
 * materials, both addresses with their contacts, and the close view.
 */
public abstract class PopupOrderDetailsBinding extends ViewDataBinding {
  /**
   * The close view is a TextView; nothing in this binding attaches a click to it.
   */
  public final TextView closeView;
  public final TextView dateText;
  public final TextView materialText;
  public final TextView startAddressText;
  public final TextView startContactText;
  public final TextView targetAddressText;
  public final TextView targetContactText;
  public final TextView tonText;
  public final TextView typeText;
  /**
   * The views are passed in alphabetical order of field name; a caller must keep this order, since
   * all nine share one type.
   */
  protected PopupOrderDetailsBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, TextView closeView, TextView dateText, TextView materialText,
      TextView startAddressText, TextView startContactText, TextView targetAddressText,
      TextView targetContactText, TextView tonText, TextView typeText) {
    super(bindingComponent, root, localFieldCount);
    this.closeView = closeView;
    this.dateText = dateText;
    this.materialText = materialText;
    this.startAddressText = startAddressText;
    this.startContactText = startContactText;
    this.targetAddressText = targetAddressText;
    this.targetContactText = targetContactText;
    this.tonText = tonText;
    this.typeText = typeText;
  }
}
