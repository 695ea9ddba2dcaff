/*
 * Exposes the layout's WebView as a public final field, stored once by the constructor from the
 * view a subclass resolves.
 */
package com.melvetix.common.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.webkit.WebView;

public abstract class AbstractWebBinding extends ViewDataBinding {

public final WebView webView;
protected AbstractWebBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
    , WebView webView
) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
        }

}
