/*
 * Holds a layout's three image buttons and its ID card text field as public final fields. A
 * concrete subclass resolves the views, and the constructor stores them after the base binding is
 * built.
 */
package com.melvetix.common.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * Typed view fields for the face verification type layout; the subclass fills them from the
 * mapped views.
 */
public abstract class AbstractCardPayBinding extends ViewDataBinding {

public final ImageView alipayButton;
public final ImageView esignButton;
public final ImageView wechatButton;
public final EditText idCardField;
/**
 * CardPayBinding fills these four parameters from binding slots 2, 4, 3 and 1.
 */
protected AbstractCardPayBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
    , ImageView alipayButton
, ImageView esignButton
, ImageView wechatButton
, EditText idCardField
) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alipayButton = alipayButton;
        this.esignButton = esignButton;
        this.wechatButton = wechatButton;
        this.idCardField = idCardField;
        }

}
