package com.melvetix.common.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Typed view fields for the identity form: name, card, phone and code fields, plus a send-code
 * button.
 */
public abstract class AbstractIdentityFormBinding extends ViewDataBinding {

public final TextView titleText;
/**
 * Button that can be handed to VerifyCodeTimer for the resend countdown.
 */
public final Button sendCodeButton;
public final EditText nameField;
public final EditText cardField;
public final EditText phoneField;
public final EditText codeField;
protected AbstractIdentityFormBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
    , TextView titleText
, Button sendCodeButton
, EditText nameField
, EditText cardField
, EditText phoneField
, EditText codeField
) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.sendCodeButton = sendCodeButton;
        this.nameField = nameField;
        this.cardField = cardField;
        this.phoneField = phoneField;
        this.codeField = codeField;
        }

}
