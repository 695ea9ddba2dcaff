package com.melvetix.common.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * Typed view fields for the card payment layout; the subclass fills them from the mapped views.
 */
public abstract class AbstractCardPayBinding extends ViewDataBinding {

public final ImageView firstImage;
public final ImageView secondImage;
public final ImageView thirdImage;
public final EditText cardField;
protected AbstractCardPayBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
    , ImageView firstImage
, ImageView secondImage
, ImageView thirdImage
, EditText cardField
) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.cardField = cardField;
        }

}
