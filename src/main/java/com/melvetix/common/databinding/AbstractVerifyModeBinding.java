/*
 * Exposes the views of a mode choice layout as public final fields: a title, a back image, a radio
 * group, face and phone radio buttons, and a next button held as a text view. A subclass resolves
 * the views and passes them in the constructor's parameter order. Each field is assigned once,
 * after the base binding is built.
 */
package com.melvetix.common.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

public abstract class AbstractVerifyModeBinding extends ViewDataBinding {

public final TextView nextButton;
public final ImageView backImage;
public final RadioGroup radioGroup;
public final RadioButton faceRadio;
public final RadioButton phoneRadio;
public final TextView titleText;
protected AbstractVerifyModeBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
    , TextView nextButton
, ImageView backImage
, RadioGroup radioGroup
, RadioButton faceRadio
, RadioButton phoneRadio
, TextView titleText
) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nextButton = nextButton;
        this.backImage = backImage;
        this.radioGroup = radioGroup;
        this.faceRadio = faceRadio;
        this.phoneRadio = phoneRadio;
        this.titleText = titleText;
        }

}
