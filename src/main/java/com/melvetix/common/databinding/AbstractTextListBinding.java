/*
 * Exposes four text views as public final fields: a cancel button, a sure button, a content text
 * and a title text. A subclass resolves them, and the constructor stores each view after the base
 * binding is set up.
 */
package com.melvetix.common.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class AbstractTextListBinding extends ViewDataBinding {

public final TextView cancelButton;
public final TextView sureButton;
public final TextView contentText;
public final TextView titleText;
protected AbstractTextListBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
    , TextView cancelButton
, TextView sureButton
, TextView contentText
, TextView titleText
) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.sureButton = sureButton;
        this.contentText = contentText;
        this.titleText = titleText;
        }

}
