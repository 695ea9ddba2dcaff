/*
 * Exposes eleven views as public final fields: the images, texts and rows of a personal row and an
 * enterprise row, plus one hint text. A subclass resolves the views and passes them in the
 * constructor's parameter order. Each field is assigned once, after the base binding is set up, so
 * it stays fixed for the binding's lifetime.
 */
package com.melvetix.common.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class AbstractPersonalBinding extends ViewDataBinding {

public final ImageView enterpriseLabelImage;
public final ImageView enterpriseArrowImage;
public final ImageView personalLabelImage;
public final ImageView personalArrowImage;
/**
 * Each row holds the label and arrow icons, title and status named after it.
 */
public final LinearLayout enterpriseRow;
public final LinearLayout personalRow;
public final TextView enterpriseStatusText;
public final TextView enterpriseTitleText;
public final TextView hintText;
public final TextView personalStatusText;
public final TextView personalTitleText;
/**
 * PersonalBinding fills these parameters from binding slots 7, 10, 2, 5, 6, 1, 9, 8, 11, 4 and 3,
 * so the parameter order does not follow slot order.
 */
protected AbstractPersonalBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
    , ImageView enterpriseLabelImage
, ImageView enterpriseArrowImage
, ImageView personalLabelImage
, ImageView personalArrowImage
, LinearLayout enterpriseRow
, LinearLayout personalRow
, TextView enterpriseStatusText
, TextView enterpriseTitleText
, TextView hintText
, TextView personalStatusText
, TextView personalTitleText
) {
        super(_bindingComponent, _root, _localFieldCount);
        this.enterpriseLabelImage = enterpriseLabelImage;
        this.enterpriseArrowImage = enterpriseArrowImage;
        this.personalLabelImage = personalLabelImage;
        this.personalArrowImage = personalArrowImage;
        this.enterpriseRow = enterpriseRow;
        this.personalRow = personalRow;
        this.enterpriseStatusText = enterpriseStatusText;
        this.enterpriseTitleText = enterpriseTitleText;
        this.hintText = hintText;
        this.personalStatusText = personalStatusText;
        this.personalTitleText = personalTitleText;
        }

}
