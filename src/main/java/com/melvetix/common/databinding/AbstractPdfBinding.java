/*
 * Exposes the layout's PDFView from the pdfviewer library as a public final field, stored once by
 * the constructor from the view a subclass resolves.
 */
package com.melvetix.common.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.github.barteksc.pdfviewer.PDFView;

public abstract class AbstractPdfBinding extends ViewDataBinding {

public final PDFView pdfView;
protected AbstractPdfBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
    , PDFView pdfView
) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pdfView = pdfView;
        }

}
