package com.melvetix.common.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

/**
 * Typed view fields for a photo source menu: take photo, pick from album or cancel.
 */
public abstract class AbstractPhotoMenuBinding extends ViewDataBinding {

public final TextView photographText;
public final TextView albumText;
public final TextView cancelText;
protected AbstractPhotoMenuBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
    , TextView photographText
, TextView albumText
, TextView cancelText
) {
        super(_bindingComponent, _root, _localFieldCount);
        this.photographText = photographText;
        this.albumText = albumText;
        this.cancelText = cancelText;
        }

}
