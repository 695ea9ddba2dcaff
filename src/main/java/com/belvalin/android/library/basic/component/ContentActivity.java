/*
 * Activity that shows a single BasicFragment in its pageContent container, locked to portrait;
 * subclasses call setContent to put in or swap the fragment.
 */
package com.belvalin.android.library.basic.component;

import android.app.FragmentTransaction;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.belvalin.android.library.basic.AppResources;

/**
 * 普通的只有Fragment组成的Activity
 */
public class ContentActivity extends BasicActivity {

    protected BasicFragment mContent;

    protected BasicFragment getContent() {
        return mContent;
    }

    @Override
    public int getPageMode() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    protected void setContent(BasicFragment content) {
        mContent = content;
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // replace removes whatever fragment is in pageContent; commitAllowingStateLoss lets this
        // run even after state is saved, at the cost that the change can be lost on restore.
        transaction.replace(AppResources.IdResources.pageContent, mContent);
        transaction.commitAllowingStateLoss();
    }
}
