/*
 * Collects app-wide helpers: package and version lookups, network state, theme colors, cache
 * paths, JPEG compression, and a centered custom toast that is reused while the message repeats.
 * It also keeps two activity lists, one of all tracked activities and one of activities to finish
 * as a group, plus a loading counter. Their add, remove and count methods hold the instance lock.
 * init creates both lists and must run before any activity method. The package helpers share
 * getPackageInfo and return an empty string when it fails.
 */
package com.belvalin.android.library.basic.core.manager;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources.Theme;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.belvalin.android.library.basic.AppResources;
import com.belvalin.android.library.basic.BaseApplication;
import com.belvalin.android.library.basic.core.BaseManager;
import com.belvalin.android.library.basic.util.LogUtil;
import com.belvalin.android.library.basic.util.ScreenUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import id.zelory.compressor.Compressor;

/**
 * 模块： 系统管理器
 */

public class SystemManager extends BaseManager {
    /**
     * Handler that only logs the throwable's localized message.
     */
    private static Thread.UncaughtExceptionHandler uncaughtHandler = new Thread
            .UncaughtExceptionHandler() {
        @Override
        public void uncaughtException(Thread thread, final Throwable ex) {
            LogUtil.error(ex.getLocalizedMessage());
        }
    };

    private int loadingCount; //加载进度执行计数
    private boolean debug; //调试模式
    private Toast toast;
    private List<Activity> activities;
    private List<Activity> finishableActivities; //可被覆盖的页面列表
    /**
     * Text of the toast currently held; a different message discards that toast and builds a new
     * one.
     */
    private String lastToastMessage;



    public static SystemManager getInstance() {
        return (SystemManager) BaseApplication.getInstance().getManager("system_manager_key");
    }

    /**
     * 压缩 JPG 图片
     */
    public File compressImage(Context context, File image) {
        File compressedImage = null;
        try {
            // Scales the image down to fit within 640 by 480, encodes it as JPEG at quality 60 and
            // writes the result into the public Pictures directory. On IOException the stack trace
            // is printed and null is returned.
            compressedImage = new Compressor(context)
                    .setMaxWidth(640)
                    .setMaxHeight(480)
                    .setQuality(60)
                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                    .setDestinationDirectoryPath(
                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                                    .getAbsolutePath()
                    )
                    .compressToFile(image);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return compressedImage;
    }

    public String getPackageName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Empty string when the package lookup failed.
        return (info == null) ? "" : info.packageName;
    }

    /**
     * 创建提示信息的图形视图
     *
     * @param context 上下文
     * @param text    提示文本
     */
    private View createToastView(Context context, String text) {
        TextView view = new TextView(context);
        // Padding of 30 dp horizontally and 15 dp vertically around white 18sp text on the toast
        // background drawable.
        view.setPadding(ScreenUtil.dpToPx(30.0F), ScreenUtil.dpToPx(15.0F), ScreenUtil.dpToPx(30.0F), ScreenUtil.dpToPx(15.0F));
        view.setBackgroundResource(AppResources.DrawableResources.background_toast);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(18);
        return view;
    }


    private PackageInfo getPackageInfo(Context context) {
        PackageInfo packageInfo = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            // Looks up this app's own package with no extra flags; returns null if the package
            // manager cannot find it.
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return packageInfo;
    }

    private NetworkInfo getNetworkInfo(Context context) {
        ConnectivityManager mConnectivity =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Null both when the connectivity service is missing and when there is no active network.
        if (mConnectivity == null) {
            return null;
        }

        return mConnectivity.getActiveNetworkInfo();
    }


    /**
     * 显示 Toast 消息提示
     *
     * @param context 上下文
     * @param msg     消息内容
     * @param duration 显示时间的常量id，有长显示和短显示两种
     */
    public void showToast(Context context, String msg, int duration) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // The same text as last time reuses the held toast, which keeps its first context and
        // duration; new text cancels the old toast. For example, showing A, A, then B shows one
        // toast twice, then cancels it and builds a new one for B.
        if (!msg.equals(lastToastMessage)) {
            lastToastMessage = msg;
            if (toast != null) {
                toast.cancel();
            }
            toast = null;
        }
        if (toast == null) {
            // Uses a custom view, so the toast is centered and shows the text view from
            // createToastView.
            toast = new Toast(context);
            toast.setGravity(Gravity.CENTER, 0, 0);
            // duration is passed straight to setDuration, so it should be Toast.LENGTH_SHORT or
            // Toast.LENGTH_LONG.
            toast.setDuration(duration);
            toast.setView(createToastView(context, msg));
        }
        toast.show();
    }

    /**
     * 显示消息提示
     *
     * @param context 上下文
     * @param msg     消息内容
     */
    public void showToast(Context context, String msg) {
        showToast(context, msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void init(BaseApplication app) {
        activities = new ArrayList<>();
        finishableActivities = new ArrayList<>();
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }


    /**
     * 取缓存文件目录
     */
    public File getCacheFile(Context context, String uniqueName) {
        String cachePath;
        // Uses external cache when storage is mounted or not removable, and the internal cache
        // when getExternalCacheDir still returns null.
        if ((Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) && context.getExternalCacheDir() != null) {
            cachePath = context.getExternalCacheDir().getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        // Joins the chosen cache path and the name; neither the file nor its directory is created
        // here.
        return new File(cachePath + "/" + uniqueName);
    }


    /**
     * 取版本号名称
     */
    public String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return (info == null) ? "" : info.versionName;
    }

    /**
     * 取主题颜色
     *
     * @param attr      主题属性，解析出样式资源
     * @param colorAttr 在该样式中读取的颜色属性
     */
    public int getThemeColor(Context context, int attr, int colorAttr) {
        TypedValue typedValue = new TypedValue();
        Theme theme = context.getTheme();
        // attr must resolve to a style, whose resource id is then read for colorAttr; the result
        // is white when the style lacks that attribute. The TypedArray is recycled before
        // returning.
        theme.resolveAttribute(attr, typedValue, true);
        int[] attribute = new int[]{colorAttr};
        TypedArray array = context.obtainStyledAttributes(typedValue.resourceId, attribute);
        int color = array.getColor(0, Color.WHITE);
        array.recycle();
        return color;
    }


    /**
     * 返回应用程序名称
     */
    public String getAppName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // The label comes from the application info through the package manager.
        return (info == null) ? "" : info.applicationInfo.loadLabel(context.getPackageManager()).toString();
    }

    /**
     * 检验网络了否开启。
     */
    public boolean isNetworkAvailable(Context context) {
        NetworkInfo mNetworkInfo = getNetworkInfo(context);
        if (mNetworkInfo != null) {
            // False when there is no active network; otherwise the network's own availability.
            return mNetworkInfo.isAvailable();
        } else {
            return false;
        }
    }


    /**
     * 加载进度增加一次计数
     */
    public synchronized void increment() {
        loadingCount++;
    }

    /**
     * 向页面列表添加一个页面
     */
    public synchronized void pushActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * 从页面列表移出一个页面
     */
    public synchronized void removeActivity(Activity activity) {
        // Removes only the first matching entry; an untracked activity is ignored.
        if (activities.contains(activity)) {
            activities.remove(activity);
        }
    }

    /**
     * 加载进度减少一次计数
     */
    public synchronized void decrement() {
        loadingCount--;
    }

    public void finishAllActivities() {
        // Finishes every tracked activity, then empties the list.
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }

    /**
     * 添加可被覆盖的页面
     */
    public synchronized void addFinishableActivity(Activity activity) {
        finishableActivities.add(activity);
    }

    public synchronized void finishFinishableActivities() {
        // Finishes every activity marked as finishable and clears that list; the main activity
        // list is left unchanged.
        for (Activity activity : finishableActivities) {
            activity.finish();
        }
        finishableActivities.clear();
    }

}
