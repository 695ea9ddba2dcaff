/*
 * Abstract binding base that exposes the views of a to-be-signed list item as public final fields:
 * a sign button, an inner LinearLayout, a date and a document number. The constructor forwards the
 * root and field count to ViewDataBinding and stores each view that a subclass passes.
 */
package com.melvetix.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ToBeSignItemBaseBinding extends ViewDataBinding {

    public final TextView btnToBeSign;
    public final LinearLayout layout;
    public final TextView tvDate;
    public final TextView tvDocumentNo;
    protected ToBeSignItemBaseBinding(DataBindingComponent bindingComponent, View root,
            int localFieldCount,
            TextView btnToBeSign, LinearLayout layout, TextView tvDate, TextView tvDocumentNo) {

        super(bindingComponent, root, localFieldCount);
        this.btnToBeSign = btnToBeSign;
        this.layout = layout;
        this.tvDate = tvDate;
        this.tvDocumentNo = tvDocumentNo;
    }

}
