package com.melvetix.common.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

/**
 * Base binding exposing four text views; a subclass supplies them in parameter order from its
 * mapped view array.
 */
public abstract class AbstractTextListBinding extends ViewDataBinding {

public final TextView textOne;
public final TextView textTwo;
public final TextView textThree;
public final TextView textFour;
protected AbstractTextListBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
    , TextView textOne
, TextView textTwo
, TextView textThree
, TextView textFour
) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        }

}
