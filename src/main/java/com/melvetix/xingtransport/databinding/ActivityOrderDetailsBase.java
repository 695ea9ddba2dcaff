/*
 * Binding base for the order-details screen: it keeps final references to an AMap TextureMapView,
 * a root RelativeLayout, an icon and the text views for header, name, status, price, time,
 * distance, address and remark. The constructor only stores each view it is given.
 */
package com.melvetix.xingtransport.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.TextureMapView;

public abstract class ActivityOrderDetailsBase extends ViewDataBinding {
  public final TextureMapView mapView;
  public final TextView headerText;
  public final ImageView iconView;
  /**
   * Here the root layout is a public field of the base class, whereas the other Impl classes keep
   * rootLayout private.
   */
  public final RelativeLayout rootLayout;
  public final TextView nameText;
  public final TextView statusText;
  public final TextView priceText;
  public final TextView timeText;
  public final TextView distanceText;
  public final TextView addressText;
  public final TextView remarkText;
  protected ActivityOrderDetailsBase(DataBindingComponent bindingComponent, View root,
      int localFieldCount, TextureMapView mapView, TextView headerText,
      ImageView iconView, RelativeLayout rootLayout, TextView nameText,
      TextView statusText, TextView priceText, TextView timeText,
      TextView distanceText, TextView addressText, TextView remarkText) {
    // No included binding is registered here, unlike ActivityMainBase.
    super(bindingComponent, root, localFieldCount);
    this.mapView = mapView;
    this.headerText = headerText;
    this.iconView = iconView;
    this.rootLayout = rootLayout;
    this.nameText = nameText;
    this.statusText = statusText;
    this.priceText = priceText;
    this.timeText = timeText;
    this.distanceText = distanceText;
    this.addressText = addressText;
    this.remarkText = remarkText;
  }
}
