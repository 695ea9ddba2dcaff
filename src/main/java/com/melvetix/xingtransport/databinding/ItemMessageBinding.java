package com.melvetix.xingtransport.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;

/**
 * Binding for item_message, one system message row: a SwipeLayout whose bottom view is the delete
 * button and whose surface shows the unread dot, title and content.
 */
public abstract class ItemMessageBinding extends ViewDataBinding {
  public final TextView content;
  public final TextView markReadButton;
  public final SwipeLayout swipeLayout;
  public final TextView title;
  /**
   * A plain View, since the unread dot only needs to show or hide.
   */
  public final View unreadDot;
  /**
   * Parameters run in name order. ItemMessageImpl passes its slots in this order, and a swap
   * between TextViews still compiles.
   */
  protected ItemMessageBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, TextView content, TextView markReadButton, SwipeLayout swipeLayout,
      TextView title, View unreadDot) {
    super(bindingComponent, root, localFieldCount);
    this.content = content;
    this.markReadButton = markReadButton;
    this.swipeLayout = swipeLayout;
    this.title = title;
    this.unreadDot = unreadDot;
  }
}
