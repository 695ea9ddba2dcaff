/*
 * Shows a web page inside a fragment. The page is described by a BrowserConfig passed in the
 * "config" argument. onCreate reads that config. onViewCreated then finds the views, installs both
 * clients and the web settings, and loads the config's url if the network is up, or shows an error
 * view if it is not. The chrome client sends load progress to a clipped progress image and page
 * titles to the host activity's toolbar. The page client switches back to content when a page
 * starts, and to the error view on most load errors; the error view's retry reloads the same url.
 */
package com.belvalin.android.library.basic.component;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.drawable.ClipDrawable;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.belvalin.android.library.basic.AppResources;
import com.belvalin.android.library.basic.config.BrowserConfig;
import com.belvalin.android.library.basic.core.manager.SystemManager;
import com.belvalin.android.library.basic.util.LogUtil;
import com.belvalin.android.library.basic.util.ViewUtils;

public class SimpleBrowserFragment extends BasicFragment {
    public static final String TAG = "SimpleBrowserFragment";

    /**
     * Its drawable must be a ClipDrawable, because setProgress casts it to one.
     */
    private ImageView mProgress;
    private WebView mWebView;
    /**
     * Null when the fragment has no arguments or no "config" entry; in that case no page is ever
     * loaded.
     */
    private BrowserConfig mConfig;

    @Override
    public int getContentLayout() {
        return AppResources.LayoutResources.fragment_simple_browser;
    }

    private void initComponent(View view) {
        mProgress = ViewUtils.findView(view, AppResources.IdResources.progress);
        mWebView = ViewUtils.findView(view, AppResources.IdResources.web_view);

        // Both clients are attached here, before any loadUrl call, so the first page's progress,
        // title and errors already reach them.
        mWebView.setWebViewClient(new WebPageClient());
        mWebView.setWebChromeClient(new ProgressChromeClient());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
            mConfig = getArguments().getParcelable("config");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initComponent(view);
        // Runs after initComponent because it needs mWebView to be set.
        initWebSettings();

        if (mConfig == null)
            return;

        // mConfig is non-null from here on; without a network the url is not requested at all.
        if (SystemManager.getInstance().isNetworkAvailable(mActivity))
            openUrl(mConfig.url);
        else
            openError("请检查您的网络～");
    }

    public void openError(String msg) {
        // The retry click reloads only when the network is available; otherwise the click does
        // nothing and the error view stays.
        ViewUtils.showError(getContentView(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mConfig == null)
                    return;

                if (SystemManager.getInstance().isNetworkAvailable(mActivity))
                    openUrl(mConfig.url);
            }
        }, msg);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebSettings() {
        WebSettings webSettings = mWebView.getSettings();
        mWebView.requestFocusFromTouch();

        webSettings.setJavaScriptEnabled(true);// 设置支持javascript脚本
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);// setUseWideViewPort方法设置webview推荐使用的窗口，setLoadWithOverviewMode方法是设置webview加载的页面的模式
        webSettings.setSupportZoom(true);// 设置支持缩放
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);// 隐藏原生的缩放控件
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 设置只能垂直显示
        webSettings.supportMultipleWindows();
        // Cached copies are used whenever they exist, even expired ones, and the network is used
        // only on a cache miss.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);// 优先使用缓存
        webSettings.setAllowFileAccess(true);// 设置允许访问文件数据
        webSettings.setNeedInitialFocus(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        // Applies to pages that do not declare their own character set.
        webSettings.setDefaultTextEncodingName("GBK");// 设置文本的编码格式
    }

    private void openUrl(String url) {
        mWebView.loadUrl(url);
    }

    // 进度条设置
    private void setProgress(float progress) {
        ClipDrawable d = (ClipDrawable) mProgress.getDrawable();
        // A ClipDrawable level runs from 0 to 10000, so progress 0.45 gives level 4500 and 1.0
        // gives 10000.
        d.setLevel((int) (10000 * progress));
        // The bar stays visible until progress is exactly 1.0f, which 100 / 100.0f produces, so it
        // hides when loading completes.
        ViewUtils.setVisible(mProgress, progress != 1.0f);
    }

    /**
     * 获取页面标题进度条
     */
    private class ProgressChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // newProgress runs 0 to 100 and is scaled to 0 to 1; for example, 37 becomes 0.37f.
            setProgress(newProgress / 100.0f);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            mActivity.setToolBarTitle(title);
        }
    }

    /**
     * 重写Webview回调的几个方法
     *
     */
    private class WebPageClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LogUtil.debugWithTag(TAG, "onPageFinished");
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Puts the content view back on each page start, so an error view left by an earlier
            // failure is replaced once a retry begins loading.
            ViewUtils.showContent(getContentView());
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            LogUtil.debugWithTag(TAG, "onReceivedError");
            // Any code except 404 shows the error view with the description text; String.valueOf
            // turns a null description into "null".
            if (errorCode != 404)
                openError(String.valueOf(description));
        }

        /**
         * Newer error callback that carries the request; it applies the same 404 rule as the older
         * overload, and only to the page itself, not to its images or scripts.
         */
        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            LogUtil.debugWithTag(TAG, "onReceivedError");
            if (request.isForMainFrame() && error.getErrorCode() != 404)
                openError(String.valueOf(error.getDescription()));
        }

        /**
         * This also fires for failed sub-resources such as images; only a non-404 HTTP error of
         * the page itself brings up the error view.
         */
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            LogUtil.debugWithTag(TAG, "onRceivedHttpError");
            if (request.isForMainFrame() && errorResponse.getStatusCode() != 404)
                openError(String.valueOf(errorResponse.getReasonPhrase()));
        }

        /**
         * Unlike the error callbacks, this path does not call openError, so a cancelled load shows
         * no error view.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书无效时不继续加载
            handler.cancel();
        }

        /**
         * Returning true after loading the url keeps every navigation inside this same WebView
         * rather than handing it to another app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
