/*
 * A ViewPager whose paging can be switched off. The constructors read a boolean scrollable
 * attribute from XML, which defaults to true when absent. Both touch handlers then defer to
 * ViewPager only while that flag is set, so setScrollable can lock or unlock swiping at run time.
 */
package com.belvalin.android.library.uikit.viewpager;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.belvalin.android.library.uikit.R;

public class BLViewPager extends ViewPager {

    private boolean scrollable;

    public BLViewPager(Context context) {
        this(context, null);
    }

    public BLViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BLViewPager, 0, 0);
        setScrollable(array.getBoolean(R.styleable.BLViewPager_scrollable, true));
        array.recycle();
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        return super.canScroll(v, checkV, dx, x, y);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With scrollable false this returns false without asking super, so touches pass through
        // to child views and the pager never starts a drag.
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable && super.onTouchEvent(ev);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }
}
