package com.melvetix.common.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Typed view fields for the personal and enterprise status layout, two groups of icon, title and
 * status views.
 */
public abstract class AbstractPersonalBinding extends ViewDataBinding {

public final ImageView iconOne;
public final ImageView iconTwo;
public final ImageView iconThree;
public final ImageView iconFour;
/**
 * Each group is a row whose icons, title and status are the matching fields below.
 */
public final LinearLayout groupOne;
public final LinearLayout groupTwo;
public final TextView titleOne;
public final TextView titleTwo;
public final TextView statusOne;
public final TextView statusTwo;
/**
 * Hint text shown under both groups.
 */
public final TextView hintText;
protected AbstractPersonalBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
    , ImageView iconOne
, ImageView iconTwo
, ImageView iconThree
, ImageView iconFour
, LinearLayout groupOne
, LinearLayout groupTwo
, TextView titleOne
, TextView titleTwo
, TextView statusOne
, TextView statusTwo
, TextView hintText
) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.groupOne = groupOne;
        this.groupTwo = groupTwo;
        this.titleOne = titleOne;
        this.titleTwo = titleTwo;
        this.statusOne = statusOne;
        this.statusTwo = statusTwo;
        this.hintText = hintText;
        }

}
