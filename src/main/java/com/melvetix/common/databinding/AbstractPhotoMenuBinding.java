/*
 * Exposes three text views of a menu layout (album, cancel and photograph) as public final fields.
 * The constructor takes them in that order, and PhotoMenuBinding fills them from binding slots 2,
 * 3 and 1.
 */
package com.melvetix.common.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class AbstractPhotoMenuBinding extends ViewDataBinding {

public final TextView albumText;
public final TextView cancelText;
public final TextView photographText;
protected AbstractPhotoMenuBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
    , TextView albumText
, TextView cancelText
, TextView photographText
) {
        super(_bindingComponent, _root, _localFieldCount);
        this.albumText = albumText;
        this.cancelText = cancelText;
        this.photographText = photographText;
        }

}
