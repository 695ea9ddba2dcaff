/*
 * Base activity that pairs a TabLayout with a BLViewPager of fragments. Subclasses supply tab data
 * of type T, fill in each tab and create the fragment for each position. setTabs builds the tabs
 * before attaching the adapter, because the adapter takes its page count from the tab count.
 * Afterwards, swiping the pager moves the tab indicator, and selecting a tab moves the pager and
 * calls onTabChanged.
 */
package com.belvalin.android.library.basic.component;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v13.app.FragmentPagerAdapter;

import com.belvalin.android.library.basic.AppResources;
import com.belvalin.android.library.basic.util.ViewUtils;
import com.belvalin.android.library.uikit.viewpager.BLViewPager;

import java.util.List;

public abstract class TopTabsActivity<T> extends BasicActivity {

    protected TabLayout mTabs;
    protected BLViewPager mFragments;

    @Override
    public int getContentLayout() {
        return AppResources.LayoutResources.activity_top_tabs;
    }

    private void initComponent() {
        mFragments = ViewUtils.findView(this, AppResources.IdResources.fragments);
        mTabs = ViewUtils.findView(this, AppResources.IdResources.tabs);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initComponent();
    }

    /**
     * Must be called after onCreate, which finds the two views.
     */
    protected void setTabs(List<T> tabs) {
        for (T tab : tabs) {
            final TabLayout.Tab tabEntity = mTabs.newTab();
            configTab(tabEntity, tab);
            mTabs.addTab(tabEntity);
        }

        // Attached after the loop so that getCount sees every tab just added.
        mFragments.setAdapter(new TabPagerAdapter(getFragmentManager()));

        mFragments.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabs));

        mTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mFragments.setCurrentItem(tab.getPosition());
                onTabChanged(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // TabLayout selects the first added tab before this listener exists, so the starting page
        // is reported here by hand.
        onTabChanged(mFragments.getCurrentItem());
    }

    public abstract void onTabChanged(int position);

    public abstract void configTab(TabLayout.Tab tabEntity, T tab);

    /**
     * FragmentPagerAdapter calls this through getItem only when the FragmentManager holds no
     * fragment for that position yet.
     */
    public abstract BasicFragment getItems(int position);

    private class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mTabs.getTabCount();
        }

        @Override
        public Fragment getItem(int i) {
            return getItems(i);
        }
    }
}
