/*
 * Exposes the views of an identity form as public final fields: name, ID card, phone and code text
 * fields, a send-code button and a submit text view. A subclass resolves the views and passes them
 * in this parameter order. The constructor stores each view after the base binding is built.
 */
package com.melvetix.common.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public abstract class AbstractIdentityFormBinding extends ViewDataBinding {

public final TextView submitButton;
public final Button sendCodeButton;
public final EditText idCardField;
public final EditText codeField;
public final EditText nameField;
public final EditText phoneField;
protected AbstractIdentityFormBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
    , TextView submitButton
, Button sendCodeButton
, EditText idCardField
, EditText codeField
, EditText nameField
, EditText phoneField
) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.sendCodeButton = sendCodeButton;
        this.idCardField = idCardField;
        this.codeField = codeField;
        this.nameField = nameField;
        this.phoneField = phoneField;
        }

}
