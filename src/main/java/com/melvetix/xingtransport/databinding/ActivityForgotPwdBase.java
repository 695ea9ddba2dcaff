/*
 * Binding base for the forgot-password screen, holding final references to the phone and
 * new-password inputs and their wrappers, the code field, the button that requests a code, and the
 * confirm button. The Impl subclass resolves these views and passes them to the constructor.
 */
package com.melvetix.xingtransport.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melvetix.common.view.InputEditext;

public abstract class ActivityForgotPwdBase extends ViewDataBinding {
  public final TextView btnConfirm;
  public final Button btnForgotCode;
  public final EditText etForgotCode;
  public final InputEditext etPhone;
  public final InputEditext password;
  public final TextInputLayout passwordWrapper;
  public final TextInputLayout phoneWrapper;
  protected ActivityForgotPwdBase(DataBindingComponent bindingComponent, View root,
      int localFieldCount, TextView btnConfirm, Button btnForgotCode,
      EditText etForgotCode, InputEditext etPhone, InputEditext password,
      TextInputLayout passwordWrapper, TextInputLayout phoneWrapper) {
    // The Impl passes 0 for localFieldCount, since it observes no fields.
    super(bindingComponent, root, localFieldCount);
    this.btnConfirm = btnConfirm;
    this.btnForgotCode = btnForgotCode;
    this.etForgotCode = etForgotCode;
    this.etPhone = etPhone;
    this.password = password;
    this.passwordWrapper = passwordWrapper;
    this.phoneWrapper = phoneWrapper;
  }
}
