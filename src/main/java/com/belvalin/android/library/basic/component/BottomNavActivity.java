/*
 * Activity with a bottom tab bar tied to a ViewPager of fragments, with the tab list taken from
 * the menu_bottom_navigation menu resource. initTabs, run from onCreate after super, inflates that
 * menu into a MenuBuilder, adds one AHBottomNavigation item per menu item and sizes the pager
 * adapter from the same menu, so tabs and pages match by index. Tab taps move the pager without
 * animation, and page selections plus the initial setup are reported through onTabChanged.
 * Subclasses supply the fragment for each index and react to tab changes.
 */
package com.belvalin.android.library.basic.component;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.view.menu.MenuBuilder;
import android.view.MenuItem;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.belvalin.android.library.basic.AppResources;
import com.belvalin.android.library.basic.util.ColorResources;
import com.belvalin.android.library.basic.util.ViewUtils;
import com.belvalin.android.library.uikit.viewpager.BLViewPager;

/**
 * 具有底部导航的Activity
 */
public abstract class BottomNavActivity extends BasicActivity {

    protected AHBottomNavigation mBottomNav;
    /**
     * Looked up in initTabs, so the content layout must contain views with the fragments and tabs
     * ids.
     */
    protected BLViewPager mFragments;

    /* 底部标签菜单 */
    protected MenuBuilder mMenu;

    @Override
    public boolean enableNavigationBack() {
        return false;
    }

    @Override
    public int getContentLayout() {
        return AppResources.LayoutResources.activity_bottom_nav;
    }

    /**
     * 获取标签页
     */
    public abstract BasicFragment getItems(int pos);

    /**
     * 配置标签
     */
    @SuppressLint("RestrictedApi")
    protected void initTabs() {
        mMenu = new MenuBuilder(this);
        getMenuInflater().inflate(AppResources.MenuResources.menu_bottom_navigation, mMenu);

        mFragments = ViewUtils.findView(this, AppResources.IdResources.fragments);
        mBottomNav = ViewUtils.findView(this, AppResources.IdResources.tabs);
        // Keeps every other page alive: with 4 menu items the limit is 3, so all fragments stay
        // created and switching tabs never rebuilds one.
        mFragments.setOffscreenPageLimit(mMenu.size() - 1);
        mFragments.setAdapter(new TabPagerAdapter(getFragmentManager()));
        for (int i = 0; i < mMenu.size(); i++) {
            MenuItem item = mMenu.getItem(i);
            // Each tab takes its title and icon from the menu item and uses the primary color as
            // its tab color.
            AHBottomNavigationItem tab = new AHBottomNavigationItem(item.getTitle().toString(), item.getIcon(), ColorResources.getPrimaryColor());
            mBottomNav.addItem(tab);
        }
        mBottomNav.setDefaultBackgroundColor(Color.WHITE);
        mBottomNav.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);
        mBottomNav.setAccentColor(ColorResources.getPrimaryColor());
        mBottomNav.setInactiveColor(ColorResources.getSecondaryTextColor());
        mBottomNav.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int position, boolean wasSelected) {
                // false disables smooth scrolling; returning true lets the tab bar accept the
                // selection.
                mFragments.setCurrentItem(position, false);
                return true;
            }
        });
        mFragments.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Fires for swipes and for changes made by tab taps alike, so onTabChanged sees
                // both.
                onTabChanged(position);
            }
        });
        mFragments.setCurrentItem(0);
        // Called directly so subclasses learn of the first tab without depending on the pager
        // listener firing for the page already shown.
        onTabChanged(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTabs();
    }

    /**
     * 切换Fragment
     */
    public abstract void onTabChanged(int position);

    protected void removeBadge(int position) {
        // An empty string clears the badge on the tab at that position.
        mBottomNav.setNotification("", position);
    }

    protected void setBadgeCount(int count, int position) {
        // A count of 0 shows "0" rather than clearing the badge; removeBadge does that.
        mBottomNav.setNotification(String.valueOf(count), position);
    }

    private class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        @SuppressLint("RestrictedApi")
        public int getCount() {
            return mMenu.size();
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when it finds no existing fragment for the
            // position in the fragment manager.
            return getItems(position);
        }
    }
}
