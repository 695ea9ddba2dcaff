/*
 * Abstract binding base that exposes one ImageView and nine TextViews of the menu layout as public
 * final fields. A subclass resolves the views and hands them to the constructor. The constructor
 * forwards the root and the local field count to ViewDataBinding and stores each view.
 */
package com.melvetix.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class MineMenuBaseBinding extends ViewDataBinding {

    public final ImageView image;
    public final TextView approveManager;
    public final TextView financialStatements;
    public final TextView materialReport;
    public final TextView modifyPwd;
    public final TextView name;
    public final TextView phone;
    public final TextView project;
    public final TextView setting;
    public final TextView tobeSignReceipt;
    /**
     * After image, the parameters are in alphabetical order of field name. A subclass must pass
     * the views in exactly this order: all nine share the type TextView, so a swap would still
     * compile.
     */
    protected MineMenuBaseBinding(DataBindingComponent bindingComponent, View root,
            int localFieldCount,
            ImageView image, TextView approveManager, TextView financialStatements, TextView materialReport, TextView modifyPwd, TextView name, TextView phone, TextView project, TextView setting, TextView tobeSignReceipt) {

        super(bindingComponent, root, localFieldCount);
        this.image = image;
        this.approveManager = approveManager;
        this.financialStatements = financialStatements;
        this.materialReport = materialReport;
        this.modifyPwd = modifyPwd;
        this.name = name;
        this.phone = phone;
        this.project = project;
        this.setting = setting;
        this.tobeSignReceipt = tobeSignReceipt;
    }

}
