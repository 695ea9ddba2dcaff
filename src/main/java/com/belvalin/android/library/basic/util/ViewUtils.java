package com.belvalin.android.library.basic.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvalin.android.library.basic.AppResources;
import com.belvalin.android.library.basic.BaseApplication;
import com.belvalin.android.library.basic.component.BasicDialog;
import com.belvalin.android.library.basic.config.DialogConfig;
import com.belvalin.android.library.basic.databinding.DialogConfirmBinding;
import com.belvalin.android.library.basic.callback.BottomSheetInitListener;
import com.belvalin.android.library.basic.callback.DebouncedClickListener;
import com.belvalin.android.library.basic.callback.DialogInitializer;
import com.belvalin.android.library.basic.page.PageView;

import java.lang.reflect.Field;

/**
 * <p>
 * View相关的常用方法封装
 * </p>
 * <p>
 * 页面根布局的Tag表示当前状态：0 加载中，1 空，2 错误，3 内容
 * </p>
 */

public class ViewUtils {

    /**
     * 显示底部Sheet
     *
     * @param activity 需要弹起底部Sheet的Activity
     * @param layout   布局文件
     * @param listener 初始化事件
     * @return 返回已经初始化完成的Sheet
     */
    public static BottomSheetDialog showBottomSheet(Activity activity, int layout, BottomSheetInitListener listener) {

        // 弹起的sheet
        BottomSheetDialog sheet = new BottomSheetDialog(activity);

        // 填充布局
        View view = inflateView(activity, layout, null);
        // The content view must be set before its parent is looked up below, because the sheet
        // supplies the parent that BottomSheetBehavior.from needs.
        sheet.setContentView(view);

        // 通知初始化
        if (listener != null) {
            // The listener runs before measuring, so any views or text it adds count toward the
            // height passed to the behavior.
            listener.onBottomSheetInit(sheet, view);
        }

        // 获得behavior
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) view.getParent());

        // View需要重新测量高度
        view.measure(0, 0);

        // 设置 behavior
        behavior.setHideable(false);
        // The measured height from the step above is passed on here; it is 0 if the layout has no
        // intrinsic height.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.setPeekHeight(view.getMeasuredHeight());

        // 显示sheet
        sheet.show();

        // The sheet is already showing when it is returned.
        return sheet;
    }

    /**
     * 获取LayoutInflater
     */
    private static LayoutInflater getLayoutInflater(Context context) {
        // The context given here decides which theme the inflated views get.
        return (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * 发起一个view
     *
     * @param layoutId 布局资源ID
     * @param root     放置的地方
     * @return 返回一个inflate view
     */
    public static View inflate(int layoutId, ViewGroup root) {
        // The view is not attached, but the root still supplies its layout params.
        return inflate(layoutId, root, false);
    }

    /**
     * 发起一个view
     *
     * @param layoutId     布局资源ID
     * @param root         放置的地方
     * @param attachToRoot 是否添加到根
     * @return 返回一个inflate view
     */
    public static View inflate(int layoutId, ViewGroup root, boolean attachToRoot) {
        // This uses the application context rather than a caller's context, so the views do not
        // get an activity's theme.
        return getLayoutInflater(BaseApplication.getInstance()).inflate(layoutId, root, attachToRoot);
    }

    /**
     * 找到一个view
     *
     * @param activity Activity
     * @param id     控件资源id
     */
    @SuppressWarnings("unchecked")
    public static <E extends View> E findView(Activity activity, int id) {
        try {
            // A null activity gives null instead of throwing.
            return activity == null ? null : (E) activity.findViewById(id);
        } catch (ClassCastException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 填充一个view
     *
     * @param context 上下文
     * @param id      布局资源ID
     * @param group   布局
     * @return 返回一个inflate view
     */
    public static View inflateView(Context context, int id, ViewGroup group) {
        // With a group, the layout params from the XML root are kept, but the view is not
        // attached. Without one, those root params are dropped.
        return group != null ? getLayoutInflater(context).inflate(id, group, false) : getLayoutInflater(context).inflate(id, null);
    }

    /**
     * 找到一个view
     *
     * @param layout View
     * @param id     控件资源id
     * @return 返回控件
     */
    @SuppressWarnings("unchecked")
    public static <E extends View> E findView(View layout, int id) {
        try {
            // A null layout gives null; a missing id also gives null.
            return layout == null ? null : (E) layout.findViewById(id);
        } catch (ClassCastException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 找View
     *
     * @param layout 默认布局
     * @param tag    标签
     */
    @SuppressWarnings("unchecked")
    public static <E extends View> E findViewByTag(View layout, Object tag) {
        try {
            // Tags are matched with equals, so the page state views are found by the IdResources
            // value set on them.
            return layout == null ? null : (E) layout.findViewWithTag(tag);
        } catch (ClassCastException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 显示左侧滑动窗口
     *
     * @param context 上下文
     * @param anchor  锚点
     * @param layout  布局文件
     */
    public static PopupWindow showPopup(Context context, View anchor, int layout, boolean transparent) {

        // On API 21 and above, the private mLayoutInScreen flag is set by reflection so the popup
        // is laid out against the whole screen. If the field is missing, the error is only logged
        // and the popup is still shown.
        PopupWindow popup = new PopupWindow(context);
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            try {
                Field mLayoutInScreen = PopupWindow.class.getDeclaredField("mLayoutInScreen");
                mLayoutInScreen.setAccessible(true);
                mLayoutInScreen.set(popup, true);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        // 设置 PopupView
        View view = inflateView(context, layout, null);
        popup.setContentView(view);

        // 设置背景
        Activity act = (Activity) context;
        WindowManager.LayoutParams params = act.getWindow().getAttributes();
        // This dims the whole activity window to half opacity while the popup is open. The dismiss
        // listener sets it back to 1.
        params.alpha = 0.5f;
        act.getWindow().setAttributes(params);

        // Integer division runs first: a width of 1080 gives 1080/3*2 = 720, and 1081 also gives
        // 720.
        popup.setWidth(ScreenUtil.getScreenWidth() / 3 * 2);
        popup.setHeight(ScreenUtil.getScreenHeight());

        // 可点击
        popup.setFocusable(true);

        // 动画
        popup.setAnimationStyle(AppResources.StyleResources.PopupAnimation);

        // 消失监听
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // This runs on every dismiss, including a tap outside, since the popup is
                // focusable, so the window alpha is always restored.
                popup.dismiss();
                WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
                params.alpha = 1;
                ((Activity) context).getWindow().setAttributes(params);
            }
        });

        // 显示窗口
        popup.showAtLocation(anchor, Gravity.LEFT, 0, 0);
        // The popup is anchored at the left edge, full screen height, and takes two thirds of the
        // width.
        return popup;
    }

    /**
     * 显示加载对话框
     *
     * @param activity 显示Activity
     * @return 显示对话框
     */
    public static BasicDialog showLoadingDialog(Activity activity) {
        // This builds a full-screen dialog with no fill or stroke that the user can cancel.
        DialogConfig config = new DialogConfig();
        config.solid = 0;
        config.stroke = 0;
        config.layout = AppResources.LayoutResources.page_loading;
        config.width = ScreenUtil.getScreenWidth();
        config.height = ScreenUtil.getScreenHeight();
        config.cancelable = true;
        return ViewUtils.showDialog(activity, new DialogInitializer() {
            @Override
            public void initView(final BasicDialog dialog, View rootView) {
                View tv_message = findView(rootView, AppResources.IdResources.tv_message);
                // The message line of the loading layout is hidden, so only the indicator shows.
                ViewUtils.setVisible(tv_message, false);
            }
        }, config);
    }

    /**
     * 显示对话框
     *
     * @param activity    显示的Activity
     * @param initializer 初始化对话框
     * @param config      对话框的配置
     * @return 返回对话框
     */
    public static BasicDialog showDialog(Activity activity, DialogInitializer initializer, DialogConfig config) {
        // 显示对话框
        BasicDialog dialog = BasicDialog.newInstance(config);
        if (initializer != null) {
            // With no initializer, the dialog shows the configured layout untouched.
            dialog.setOnInitViewListener(initializer);
        }
        // State loss is allowed so that showing after onSaveInstanceState does not throw.
        // config.tag names the fragment.
        dialog.showAllowingStateLoss(activity.getFragmentManager(), config.tag);
        return dialog;
    }

    /**
     * 显示确认窗口
     *
     * @param activity       弹出哪个Activity
     * @param title          标题
     * @param cancel         取消
     * @param sure           确定
     * @param cancelListener 取消监听器
     * @param sureListener   确认监听器
     * @return 返回一个弹起的窗体
     */
    public static BasicDialog showConfirmDialog(Activity activity, final String title, final String cancel, final String sure,
                                                final View.OnClickListener cancelListener, final View.OnClickListener sureListener) {

        // 配置
        DialogConfig config = new DialogConfig();
        config.gravity = Gravity.CENTER;
        // The dialog takes 80% of the screen width, truncated: 1080 gives 864.
        config.width = (int) (ScreenUtil.getScreenWidth() * 0.8);
        config.layout = AppResources.LayoutResources.dialog_confirm;
        // A confirmation can only be closed through its buttons.
        config.cancelable = false;

        // 监听器
        DialogInitializer initializer = new DialogInitializer() {
            @Override
            public void initView(final BasicDialog dialog, View rootView) {
                DialogConfirmBinding binding = android.databinding.DataBindingUtil.bind(rootView);

                // 标题
                ViewUtils.setText(binding.tvTitle, title);

                // 取消按钮
                ViewUtils.setVisible(binding.btnCancel, cancel != null);
                // A null label hides the button; setText turns null into an empty string.
                ViewUtils.setText(binding.btnCancel, cancel);

                // 确定按钮
                ViewUtils.setVisible(binding.btnSure, sure != null);
                ViewUtils.setText(binding.btnSure, sure);

                // 确定事件
                ViewUtils.setClickListener(binding.btnSure, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The caller's listener runs first, then the dialog closes. There is no
                        // null check, so any button that is shown needs its listener.
                        sureListener.onClick(v);
                        dialog.dismiss();
                    }
                });

                // 取消事件
                ViewUtils.setClickListener(binding.btnCancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelListener.onClick(v);
                        dialog.dismiss();
                    }
                });
            }
        };

        // 显示对话框
        return showDialog(activity, initializer, config);
    }

    /**
     * 设置可用
     *
     * @param view 控件
     */
    public static void setEnabled(View view, boolean enabled) {

        // 判断视图是否不为空
        if (isNotNull(view)) {
            // A null view is ignored here, as in all the setters below.
            view.setEnabled(enabled);
        }
    }

    /**
     * 禁止触摸需要影响
     *
     * @param view View
     */
    private static void disableTouch(View view) {
        // Returning true consumes every touch, so nothing reaches the views beneath.
        setTouchListener(view, new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * 设置背景
     *
     * @param view  填充控件
     * @param value 背景样式
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void setBackground(View view, Drawable value) {

        // 判断视图是否不为空
        if (isNotNull(view)) {
            view.setBackground(value);
        }
    }

    /**
     * 设置点击事件
     *
     * @param view     父类View
     * @param listener 点击事件
     */
    public static void setClickListener(View view, final View.OnClickListener listener) {

        // 判断是否不为空
        if (isNotNull(view) && isNotNull(listener)) {
            // Clicks go through DebouncedClickListener. A null listener leaves any existing
            // listener in place instead of clearing it.
            view.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    listener.onClick(v);
                }
            });
        }
    }

    /**
     * 设置触摸事件
     *
     * @param view     页面父类View
     * @param listener 触摸监听事件
     */
    public static void setTouchListener(View view, View.OnTouchListener listener) {

        // 判断是否不为空
        if (isNotNull(view)) {
            view.setOnTouchListener(listener);
        }
    }

    /**
     * 设置可视化
     *
     * @param view    控件
     * @param visible 可视化值
     */
    public static void setVisible(View view, boolean visible) {
        // false means GONE, not INVISIBLE, so the view gives up its space.
        setVisibility(view, visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 切换到内容
     *
     * @param group 内容根布局
     */
    public static void showContent(ViewGroup group) {
        // 容器不能为空
        if (!isNotNull(group)) {
            return;
        }

        // 移除其他
        if (group.getTag() != null) {
            // The root's tag must be an Integer page state (0 loading, 1 empty, 2 error, 3
            // content) or null; any other type throws on this cast.
            int type = (int) group.getTag();
            switch (type) {
                case 0:
                    // Only the overlay for the previous state is removed; if there is no such
                    // view, the removal does nothing.
                    removeChildView(group, group.findViewWithTag(AppResources.IdResources.pageLoading));
                    break;
                case 1:
                    removeChildView(group, group.findViewWithTag(AppResources.IdResources.pageEmpty));
                    break;
                case 2:
                    removeChildView(group, group.findViewWithTag(AppResources.IdResources.pageError));
                    break;
            }
        }

        // 切换为显示内容
        setTag(group, 3);

        // 其他的都全部显示
        setChildrenVisibility(group, View.VISIBLE);
    }

    /**
     * 设置可见性
     *
     * @param group 根布局
     * @param value 数值
     */
    public static void setChildrenVisibility(ViewGroup group, int value) {

        //为空不支持
        if (isNotNull(group)) {
            for (int i = 0; i < group.getChildCount(); i++) {
                View view = group.getChildAt(i);
                // An AppBarLayout child is never hidden, so the toolbar stays visible in every
                // page state.
                if (!(view instanceof AppBarLayout)) {
                    setVisibility(view, value);
                }
            }
        }
    }

    /**
     * 设置可视化
     *
     * @param view  页面父类View
     * @param value 可视化值
     */
    public static void setVisibility(View view, int value) {

        // 如果为空则不支持
        if (isNotNull(view)) {

            // 在设置可视化之前，判断当前可视化是否不相等
            if (view.getVisibility() != value) {
                // Setting visibility only when it differs avoids extra layout passes for children
                // already in that state.
                view.setVisibility(value);
            }
        }
    }

    /**
     * 显示错误
     *
     * @param group    加载等待下的填充层
     * @param listener 按钮监听器
     * @param message  显示消息
     */
    public static void showError(ViewGroup group, View.OnClickListener listener, String message) {

        //为空不支持
        if (!isNotNull(group)) {
            return;
        }

        // 移除其他
        if (group.getTag() != null) {
            // An error view that is already present is replaced by the new one.
            int type = (int) group.getTag();
            switch (type) {
                case 0:
                    removeChildView(group, findViewByTag(group, AppResources.IdResources.pageLoading));
                    break;
                case 1:
                    removeChildView(group, findViewByTag(group, AppResources.IdResources.pageEmpty));
                    break;
                case 2:
                    removeChildView(group, findViewByTag(group, AppResources.IdResources.pageError));
                    break;
            }
        }

        // 切换为显示状态
        setTag(group, 2);

        // 隐藏内容
        setChildrenVisibility(group, View.GONE);

        // 添加错误视图
        addChildView(group, createErrorView(group, listener, message));
    }

    /**
     * 显示空
     *
     * @param group   加载等待下的填充层
     * @param listener 按钮监听器
     * @param message  显示消息
     * @param btnText  按钮消息
     * @param icon     图标资源
     */
    public static void showEmpty(ViewGroup group, View.OnClickListener listener, String message, String btnText, int icon) {
        //为空不支持
        if (!isNotNull(group)) {
            return;
        }

        // 移除
        if (group.getTag() != null) {
            // The same applies as in showError: an empty view already present is replaced.
            int type = (int) group.getTag();
            switch (type) {
                case 0:
                    removeChildView(group, findViewByTag(group, AppResources.IdResources.pageLoading));
                    break;
                case 1:
                    removeChildView(group, findViewByTag(group, AppResources.IdResources.pageEmpty));
                    break;
                case 2:
                    removeChildView(group, findViewByTag(group, AppResources.IdResources.pageError));
                    break;
            }
        }

        // 切换为显示状态
        setTag(group, 1);

        // 隐藏其他
        setChildrenVisibility(group, View.GONE);

        // 添加空视图
        addChildView(group, createEmptyView(group, listener, message, btnText, icon));
    }

    /**
     * 添加子控件
     *
     * @param view    父类控件
     * @param child 子控件
     */
    public static void addChildView(ViewGroup view, View child) {

        // 判断父类和子类控件是否不为空
        if (isNotNull(view) && isNotNull(child)) {
            // The view is added last, so it draws over the other children.
            view.addView(child);
        }
    }

    /**
     * 添加子控件
     *
     * @param view        父类控件
     * @param child     子控件
     * @param layoutParam 填充参数
     */
    public static void addChildView(ViewGroup view, View child, ViewGroup.LayoutParams layoutParam) {

        // 判断父类和子类控件是否不为空
        if (isNotNull(view) && isNotNull(child) && isNotNull(layoutParam)) {
            view.addView(child, layoutParam);
        }
    }

    /**
     * 填充加载等待中页面
     *
     * @param group 加载等待下的填充层
     */
    public static void showLoading(ViewGroup group, String loadingText) {

        //为空不支持
        if (!isNotNull(group)) {
            return;
        }

        // 移除
        if (group.getTag() != null) {
            // The same applies as in showError: a loading view already present is replaced.
            int type = (int) group.getTag();
            switch (type) {
                case 0:
                    removeChildView(group, findViewByTag(group, AppResources.IdResources.pageLoading));
                    break;
                case 2:
                    removeChildView(group, findViewByTag(group, AppResources.IdResources.pageError));
                    break;
                case 1:
                    removeChildView(group, findViewByTag(group, AppResources.IdResources.pageEmpty));
                    break;
            }
        }

        // 切换为显示状态
        setTag(group, 0);

        // 隐藏其他
        setChildrenVisibility(group, View.GONE);

        // 添加加载等待
        addChildView(group, createLoadingView(group, loadingText));
    }

    /**
     * 移除子控件
     *
     * @param parent  父类控件
     * @param child 子类控件
     */
    public static void removeChildView(ViewGroup parent, View child) {

        // 判断父类和子类控件是否不为空
        if (isNotNull(parent) && isNotNull(child)) {
            parent.removeView(child);
        }
    }

    /**
     * 设置图片
     *
     * @param view          图片控件
     * @param drawableResId 图片资源id
     */
    public static void setImageResource(ImageView view, int drawableResId) {

        // 判断视图是否不为空
        if (isNotNull(view)) {
            view.setImageResource(drawableResId);
        }
    }

    /**
     * 设置Tag
     *
     * @param view 控件
     * @param tag  标签值
     */
    public static void setTag(View view, Object tag) {

        // 判断视图是否不为空
        if (isNotNull(view)) {
            view.setTag(tag);
        }
    }

    /**
     * 设置背景资源
     *
     * @param view     控件
     * @param resource 资源
     */
    public static void setBackgroundResource(View view, int resource) {

        // 判断视图是否不为空
        if (isNotNull(view)) {
            view.setBackgroundResource(resource);
        }
    }

    /**
     * 设置显示内容
     *
     * @param view  文本显示框
     * @param resId 资源ID
     */
    public static void setText(TextView view, int resId) {

        // 判断视图是否不为空
        if (isNotNull(view)) {
            view.setText(resId);
        }
    }

    /**
     * 设置文本
     *
     * @param view 文本显示框
     * @param text 文本显示内容
     */
    public static void setText(final TextView view, final CharSequence text) {

        // 判断视图是否不为空
        if (isNotNull(view)) {

            // 显示
            view.setText(!TextUtils.isEmpty(text) ? text : "");

            // 编辑框
            if (view instanceof EditText) {
                // The caret is moved on a later frame so it lands after the new text has been
                // applied. For "abc" the selection is 3; for null it is 0.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        ((EditText) view).setSelection(text == null ? 0 : text.length());
                    }
                });
            }
        }
    }

    /**
     * 设置文本
     *
     * @param view 文本显示框
     * @param text 文本显示内容
     */
    public static void setText(final TextView view, final String text) {

        // 判断视图是否不为空
        if (isNotNull(view)) {

            // 显示
            view.setText(!TextUtils.isEmpty(text) ? text : "");

            // 编辑框
            if (view instanceof EditText) {
                // This does the same as the CharSequence overload above: the caret is moved to the
                // end after layout.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        ((EditText) view).setSelection(text == null ? 0 : text.length());
                    }
                });
            }
        }
    }

    /**
     * 设置文本颜色
     *
     * @param view      文本显示框
     * @param textColor 文本颜色
     */
    public static void setTextColor(final TextView view, final int textColor) {

        // 判断视图是否不为空
        if (isNotNull(view)) {
            view.setTextColor(textColor);
        }
    }

    /**
     * 切换为显示内容
     *
     * @param pageView 页面分页
     */
    public static void showContent(PageView pageView) {
        // The PageView overloads work on its content view; a null pageView throws.
        showContent(pageView.getContentView());
    }

    /**
     * 显示加载中
     *
     * @param pageView 页面分页
     */
    public static void showLoading(PageView pageView) {
        showLoading(pageView, "");
    }

    /**
     * 显示错误
     *
     * @param pageView 页面分页
     * @param listener 按钮监听器
     * @param message  显示消息
     */
    public static void showError(PageView pageView, View.OnClickListener listener, String message) {
        showError(pageView.getContentView(), listener, message);
    }

    /**
     * 显示空
     *
     * @param pageView 页面分页
     * @param listener 按钮监听器
     * @param message  显示消息
     * @param btnText  按钮消息
     * @param icon     图标资源
     */
    public static void showEmpty(PageView pageView, View.OnClickListener listener, String message, String btnText, int icon) {
        showEmpty(pageView.getContentView(), listener, message, btnText, icon);
    }

    /**
     * 显示加载等待中
     *
     * @param pageView    页面分页
     * @param loadingText 加载文本
     */
    public static void showLoading(PageView pageView, String loadingText) {
        showLoading(pageView.getContentView(), loadingText);
    }

    /**
     * 判断对象是否不为空
     *
     * @param object 传递过来的对象
     */
    private static boolean isNotNull(Object object) {
        return object != null;
    }

    /**
     * 创建错误视图
     *
     * @param group    添加至于那个Layout之内
     * @param listener 监听事件
     * @param message  显示消息
     */
    private static View createErrorView(ViewGroup group, View.OnClickListener listener, String message) {
        // 填充错误页面
        View view = inflateView(group.getContext(), AppResources.LayoutResources.page_error, group);
        // The tag is how the state switchers find this view later to remove it.
        setTag(view, AppResources.IdResources.pageError);

        // 视图
        ImageView iv_icon = findView(view, AppResources.IdResources.iv_icon);
        TextView tv_message = findView(view, AppResources.IdResources.tv_message);
        TextView tv_btn = findView(view, AppResources.IdResources.tv_btn);

        // 文本设置
        if (!TextUtils.isEmpty(message)) {
            // An empty message keeps the layout's default text.
            setText(tv_message, message);
        }

        // 设置事件
        if (listener != null) {
            setClickListener(tv_btn, listener);
        } else {
            // With no retry listener, the whole error view swallows touches so they cannot reach
            // the hidden content underneath.
            disableTouch(view);
        }

        return view;
    }

    /**
     * 创建空视图
     *
     * @param group    页面根布局
     * @param listener 事件
     * @param message  显示信息
     * @param btnText  显示按钮文本
     * @param icon     图标资源
     */
    @SuppressLint("ResourceType")
    private static View createEmptyView(ViewGroup group, View.OnClickListener listener, String message, String btnText, int icon) {
        // 填充空页面
        View view = inflateView(group.getContext(), AppResources.LayoutResources.page_empty, group);
        setTag(view, AppResources.IdResources.pageEmpty);

        // 视图
        ImageView iv_icon = findView(view, AppResources.IdResources.iv_icon);
        TextView tv_message = findView(view, AppResources.IdResources.tv_message);
        TextView tv_btn = findView(view, AppResources.IdResources.tv_btn);

        // 文本设置
        if (!TextUtils.isEmpty(message)) {
            setText(tv_message, message);
        }
        if (!TextUtils.isEmpty(btnText)) {
            setText(tv_btn, btnText);
        }
        // Only positive resource ids are applied; 0 keeps the layout's default icon.
        if (icon > 0) {
            setImageResource(iv_icon, icon);
        }

        // 设置事件
        setVisible(tv_btn, listener != null);
        if (listener != null) {
            setClickListener(tv_btn, listener);
        }

        return view;
    }

    /**
     * 创建加载视图
     *
     * @param group 页面根布局
     */
    private static View createLoadingView(ViewGroup group, String message) {

        // 填充加载页面
        View view = inflate(AppResources.LayoutResources.page_loading, group);
        setTag(view, AppResources.IdResources.pageLoading);

        return view;
    }

    /**
     * 创建底部弹出窗口
     *
     * @param context     上下文
     * @param anchor      锚点
     * @param layout      布局文件
     */
    public static PopupWindow showPopupBottom(final Context context, View anchor, int layout, boolean transparent) {

        final PopupWindow popup = new PopupWindow(context);
        // This is the same reflective full-screen layout as in showPopup; a failure only logs.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            try {
                Field mLayoutInScreen = PopupWindow.class.getDeclaredField("mLayoutInScreen");
                mLayoutInScreen.setAccessible(true);
                mLayoutInScreen.set(popup, true);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        // 设置 PopupView
        View view = inflateView(context, layout, null);
        popup.setContentView(view);

        // 可点击
        popup.setFocusable(true);

        // 设置
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setWidth(ScreenUtil.getScreenWidth());
        // The popup is full width and match-parent height, anchored to the bottom.
        popup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // 动画
        popup.setAnimationStyle(AppResources.StyleResources.BottomPopupAnimation);

        // 消失监听
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popup.dismiss();
            }
        });

        // 显示窗口
        popup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        return popup;
    }

    /**
     * 判断是否为空
     *
     * @param view 判断TextView是否为空
     */
    public static boolean isEmpty(TextView view) {
        // A null view counts as empty, as does text of length 0.
        return !isNotNull(view) || TextUtils.isEmpty(view.getText().toString());
    }
}
