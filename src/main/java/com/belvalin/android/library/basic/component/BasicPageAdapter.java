/*
 * A PagerAdapter base whose pages are plain Views: subclasses give the count and build each page,
 * and this class adds each page to the pager at full size and removes it again when destroyed. The
 * page object returned to the pager is the view itself, so isViewFromObject compares references.
 */
package com.belvalin.android.library.basic.component;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BasicPageAdapter extends PagerAdapter {

    private Context mContext;
    private LayoutInflater mInflater;

    public BasicPageAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return getItemCount();
    }

    /**
     * 获取子项个数
     */
    public abstract int getItemCount();

    /**
     * 获取视图
     *
     * @param resId 布局资源
     * @param root  父容器
     */
    protected View getView(int resId, ViewGroup root) {
        // attachToRoot is false: root only supplies layout parameters, and instantiateItem
        // attaches the view later with its own MATCH_PARENT parameters.
        return mInflater.inflate(resId, root, false);
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * 初始化视图
     */
    public abstract Object instantiateItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The subclass result must be a View, since it is cast here and again in destroyItem.
        Object view = instantiateItem(position);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container.addView((View) view, params);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
