// Stand-in for AndroidPdfViewer's com.github.barteksc.pdfviewer.PDFView (a PDF renderer, not served
// here). The app only places it in activity_x5_webview and holds it in a binding field; it calls none
// of its members, so this is a plain view that a layout can inflate.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PDFView extends FrameLayout {

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
