/*
 * Pull-to-refresh header for PtrFrameLayout that shows an arrow, a spinning image and a status
 * label according to the frame's UI callbacks. The layout is inflated once and everything starts
 * hidden. onUIRefreshPrepare shows the arrow and label, and onUIPositionChange flips the arrow and
 * text as a touch drag crosses the refresh offset. onUIRefreshBegin swaps the arrow for an endless
 * spin, onUIRefreshComplete stops it, and onUIReset hides everything again. Each animation is
 * built fresh when needed; loadingAnimator is the one later calls read back to cancel.
 */
package com.belvalin.android.library.uikit.header;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvalin.android.library.uikit.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class PtrHeaderView extends FrameLayout implements PtrUIHandler {

    //加载中旋转的图片
    private ImageView refreshView;

    private TextView labelView;

    //箭头图片
    private ImageView indicatorView;

    private ObjectAnimator releaseAnimator;//箭头向上旋转的动画

    private ObjectAnimator flipAnimator;//箭头向下旋转的动画

    private ObjectAnimator loadingAnimator;//旋转刷新的动画

    public PtrHeaderView(Context context) {
        this(context, null);
    }

    public PtrHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * 初始化视图
     */
    private void initView(Context context, AttributeSet attrs) {
        // Inflating with this view as root attaches the layout as its child, so the lookups below
        // find the three inner views.
        View view = LayoutInflater.from(context).inflate(R.layout.ptr_basic_header, this);
        refreshView = view.findViewById(R.id.iv_refresh);
        indicatorView = view.findViewById(R.id.iv_indicator);
        labelView = view.findViewById(R.id.tv_label);
        resetViews();
    }

    /**
     * 初始化旋转刷新的动画
     */
    private ObjectAnimator createLoadingAnimator() {
        // One full turn every 600 ms, restarted endlessly on a linear curve, so each turn joins
        // the next without easing or a visible pause.
        ObjectAnimator anim = ObjectAnimator.ofFloat(refreshView, "rotation", 0, 360);
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.setRepeatMode(ValueAnimator.RESTART);
        anim.setDuration(600);
        anim.setInterpolator(new LinearInterpolator());
        return anim;
    }

    /**
     * 初始化旋转箭头向上的动画
     */
    private ObjectAnimator createRotateUpAnimator() {
        // Half a turn in 150 ms, from 0 to 180 degrees; the down animator below runs the same span
        // backwards.
        ObjectAnimator anim = ObjectAnimator.ofFloat(indicatorView, "rotation", 0, 180);
        anim.setDuration(150);
        anim.setInterpolator(new LinearInterpolator());
        return anim;
    }

    /**
     * 初始化旋转箭头向下的动画
     */
    private ObjectAnimator createRotateDownAnimator() {
        ObjectAnimator anim = ObjectAnimator.ofFloat(indicatorView, "rotation", 180, 0);
        anim.setDuration(150);
        anim.setInterpolator(new LinearInterpolator());
        return anim;
    }

    /**
     * 初始化控件 设置默认值
     */
    private void resetViews() {
        // Only a started, running spin is cancelled; the spinning image is hidden right after, so
        // the angle it stops at never shows.
        if (loadingAnimator != null && loadingAnimator.isStarted()&& loadingAnimator.isRunning()) {
            loadingAnimator.cancel();
        }
        refreshView.setVisibility(INVISIBLE);
        indicatorView.setVisibility(INVISIBLE);
        // An up flip may have left the arrow at 180 degrees, so it is set back to 0 before the
        // next pull.
        indicatorView.setRotation(0);
        labelView.setVisibility(INVISIBLE);
        labelView.setText("下拉刷新");
    }

    /**
     * 重置控件状态
     */
    @Override
    public void onUIReset(PtrFrameLayout frame) {
        //初始化控件
        resetViews();
    }

    /**
     * 根据下拉位置旋转箭头并切换提示文字
     *
     * @param status       当前刷新的状态
     * @param ptrIndicator 刷新位置控制器
     */
    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // Example with a refresh offset of 100: last 110 and current 95 takes the first branch and
        // flips the arrow down; last 90 and current 105 flips it up; last 90 and current exactly
        // 100 matches neither branch.
        final int mOffsetToRefresh = frame.getOffsetToRefresh();
        final int currentPos = ptrIndicator.getCurrentPosY();
        final int lastPos = ptrIndicator.getLastPosY();

        //当前位置回到刷新位置以下，上一个位置不低于刷新位置
        if (currentPos < mOffsetToRefresh && lastPos >= mOffsetToRefresh) {
            // The flip happens only while a finger is down and the frame is still preparing, so
            // movement after release leaves the arrow as it is.
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {//正在触摸且处于准备状态
                if (indicatorView != null) {
                    flipAnimator = createRotateDownAnimator();
                    flipAnimator.start();
                    labelView.setText("下拉刷新");
                }
            }
            //当前位置超过刷新位置，上一个位置不高于刷新位置
        } else if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh) {
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                if (indicatorView != null) {
                    releaseAnimator = createRotateUpAnimator();
                    releaseAnimator.start();
                    labelView.setText("释放刷新");
                }
            }
        }
    }

    /**
     * 显示箭头和提示文字
     */
    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        indicatorView.setVisibility(VISIBLE);
        labelView.setVisibility(VISIBLE);
        labelView.setText("下拉刷新");
    }

    /**
     * 隐藏箭头，显示加载图片并开始旋转
     */
    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        indicatorView.setVisibility(INVISIBLE);
        refreshView.setVisibility(VISIBLE);
        labelView.setText("数据加载中...");
        // Stored so resetViews and onUIRefreshComplete can cancel this same instance.
        loadingAnimator = createLoadingAnimator();
        loadingAnimator.start();
    }

    /**
     * 停止加载动画，显示刷新完成
     */
    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        indicatorView.setVisibility(INVISIBLE);
        // This assumes onUIRefreshBegin ran first; loadingAnimator is only assigned there and stays null before
        // it.
        loadingAnimator.cancel();
        // The label stays visible with this text until onUIReset hides it.
        labelView.setText("刷新完成");
    }
}
