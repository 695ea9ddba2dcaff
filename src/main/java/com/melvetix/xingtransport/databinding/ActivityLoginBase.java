/*
 * Binding base for the login screen, exposing final references to the username and password inputs
 * with their wrappers, plus the login and forgot-password buttons. The Impl subclass finds these
 * views and supplies them through the constructor.
 */
package com.melvetix.xingtransport.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.TextView;

import com.melvetix.common.view.InputEditext;

public abstract class ActivityLoginBase extends ViewDataBinding {
  public final TextView btnForgotPwd;
  public final TextView btnLogin;
  public final InputEditext password;
  public final TextInputLayout passwordWrapper;
  public final InputEditext username;
  public final TextInputLayout usernameWrapper;
  protected ActivityLoginBase(DataBindingComponent bindingComponent, View root,
      int localFieldCount, TextView btnForgotPwd, TextView btnLogin,
      InputEditext password, TextInputLayout passwordWrapper,
      InputEditext username, TextInputLayout usernameWrapper) {
    // localFieldCount is 0 when called from the Impl, which observes nothing.
    super(bindingComponent, root, localFieldCount);
    this.btnForgotPwd = btnForgotPwd;
    this.btnLogin = btnLogin;
    this.password = password;
    this.passwordWrapper = passwordWrapper;
    this.username = username;
    this.usernameWrapper = usernameWrapper;
  }
}
