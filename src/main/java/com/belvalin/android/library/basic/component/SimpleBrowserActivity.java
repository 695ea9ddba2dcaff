/*
 * Reads a BrowserConfig from the intent extras, titles the toolbar with it, and puts a
 * SimpleBrowserFragment into pageContent with the config passed as its "config" argument.
 */
package com.belvalin.android.library.basic.component;

import android.app.FragmentTransaction;
import android.os.Bundle;

import com.belvalin.android.library.basic.AppResources;
import com.belvalin.android.library.basic.config.BrowserConfig;
import com.belvalin.android.library.basic.util.FragmentUtils;

/**
 * 浏览器，用来显示网页
 */
public class SimpleBrowserActivity extends BasicActivity {

    private BrowserConfig mConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null && getIntent().getExtras() != null) {
            mConfig = getIntent().getExtras().getParcelable("com.belvalin.android.library.basic.utils.EXTRA");
        }
        // Without a config nothing is added, and the activity stays with an empty content area.
        if (null == mConfig)
            return;
        setToolBarTitle(mConfig.title);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        Bundle arg = new Bundle();
        // The fragment must read the config back under this same "config" key.
        arg.putParcelable("config", mConfig);
        transaction.replace(AppResources.IdResources.pageContent, FragmentUtils.newFragment(SimpleBrowserFragment.class, arg));
        transaction.commitAllowingStateLoss();
    }
}
