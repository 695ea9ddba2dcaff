/*
 * Binding base for the change-password screen: it exposes final references to the three password
 * inputs, each with its TextInputLayout wrapper, and the confirm button. The Impl subclass locates
 * these views and passes them in through the constructor.
 */
package com.melvetix.xingtransport.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.TextView;

import com.melvetix.common.view.InputEditext;

public abstract class ActivityChangePwdBase extends ViewDataBinding {
  public final TextView btnConfirm;
  public final InputEditext confirmPwd;
  public final TextInputLayout confirmPwdWrapper;
  public final InputEditext newPwd;
  public final TextInputLayout newPwdWrapper;
  public final InputEditext oldPwd;
  public final TextInputLayout oldPwdWrapper;
  protected ActivityChangePwdBase(DataBindingComponent bindingComponent, View root,
      int localFieldCount, TextView btnConfirm, InputEditext confirmPwd,
      TextInputLayout confirmPwdWrapper, InputEditext newPwd,
      TextInputLayout newPwdWrapper, InputEditext oldPwd,
      TextInputLayout oldPwdWrapper) {
    // localFieldCount is the number of observable fields the binding tracks; the Impl passes 0.
    super(bindingComponent, root, localFieldCount);
    this.btnConfirm = btnConfirm;
    this.confirmPwd = confirmPwd;
    this.confirmPwdWrapper = confirmPwdWrapper;
    this.newPwd = newPwd;
    this.newPwdWrapper = newPwdWrapper;
    this.oldPwd = oldPwd;
    this.oldPwdWrapper = oldPwdWrapper;
  }
}
