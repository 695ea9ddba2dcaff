/*
 * Exposes the layout's single status text view as a public final field, stored once by the
 * constructor from the view a subclass resolves.
 */
package com.melvetix.common.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class AbstractStatusBinding extends ViewDataBinding {

public final TextView statusText;
protected AbstractStatusBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
    , TextView statusText
) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statusText = statusText;
        }

}
