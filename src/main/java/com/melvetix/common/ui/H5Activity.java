package com.melvetix.common.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belvalin.android.library.basic.component.BasicActivity;
import com.belvalin.android.library.basic.core.manager.OttoManager;
import com.melvetix.common.CallbackUrls;
import com.melvetix.common.R;
import com.melvetix.common.databinding.AbstractWebBinding;
import com.melvetix.common.entity.event.SignStatusEvent;

/**
 * Description: 网页（签署、人脸认证）
 * Shows the page of the "url" extra under the "title" extra (which may be absent). The callback
 * links the app handed to the server come back here and close the page.
 */
public class H5Activity extends BasicActivity {
    AbstractWebBinding binding;

    @Override
    public int getContentLayout() {
        return R.layout.activity_h5;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Non-null only because super.onCreate has already bound activity_h5.
        binding = getBindView();
        setToolBarTitle(getIntent().getStringExtra("title"));
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps the WebView from loading a callback link. False lets any
                // other link load in place.
                return onCallback(url);
            }
        });
        binding.webView.loadUrl(getIntent().getStringExtra("url"));
    }

    /**
     * A sign callback tells the waiting screens through SignStatusEvent; a face callback opens the
     * result page, which reads "passed" from the link. Any other link loads in the page.
     */
    public boolean onCallback(String url) {
        // Matched by prefix, so a callback link carrying parameters still matches.
        if (url.startsWith(CallbackUrls.signCallbackUrl)) {
            OttoManager.getInstance().post(new SignStatusEvent());
        } else if (url.startsWith(CallbackUrls.faceCallbackUrl)) {
            // The whole link is passed as data so the result page can read "passed" from it.
            startActivity(new Intent(this, ApproveSuccessActivity.class).setData(Uri.parse(url)));
        } else {
            return false;
        }
        // Either callback closes this page once it has been handled.
        finish();
        return true;
    }
}
