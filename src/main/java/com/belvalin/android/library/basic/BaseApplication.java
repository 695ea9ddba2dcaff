/*
 * Application base that, on creation, stores itself in a static field, initializes AppConfig with
 * the mode from getAppConfigMode, registers itself for activity lifecycle callbacks and registers
 * four managers under fixed string keys. The lifecycle callbacks pass created and destroyed
 * activities, plus start and stop counts, to SystemManager. Only in the process whose name matches
 * the package name does it set a default Calligraphy font. It then logs the VM's maximum heap in
 * megabytes. Managers can be fetched by key through getManager once onCreate has run.
 */
package com.belvalin.android.library.basic;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;

import com.belvalin.android.library.basic.core.BaseManager;
import com.belvalin.android.library.basic.core.manager.GlideManager;
import com.belvalin.android.library.basic.core.manager.OttoManager;
import com.belvalin.android.library.basic.core.manager.SystemManager;
import com.belvalin.android.library.basic.core.manager.TaskManager;
import com.belvalin.android.library.basic.config.AppConfig;
import com.belvalin.android.library.basic.util.LogUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * Application
 */
public class BaseApplication extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Null until onCreate runs, so getInstance returns null before that.
     */
    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    // 获取当前的进程名称
    private String getProcessName(int pid) {
        // Scans the running app processes for the entry whose pid matches and returns its name.
        ActivityManager am = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> l = am.getRunningAppProcesses();
        Iterator<ActivityManager.RunningAppProcessInfo> i = l.iterator();
        PackageManager pm = this.getPackageManager();

        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (i.next());
            try {
                if (info.pid == pid) {
                    return info.processName;
                }
            } catch (Exception e) {
            }
        }

        // Null when no entry matches; onCreate then skips the font setup, because
        // equalsIgnoreCase(null) is false.
        return null;
    }


    /********************************** 管理器相关 ********************************************/

    /** 管理器容器 */
    private final static HashMap<String, BaseManager> managers = new HashMap<>();

    /** 管理器容器 获取manager */
    @SuppressWarnings("unchecked")
    public <Manager extends BaseManager> Manager getManager(String managerKey) {
        // Null for an unregistered key. The cast is unchecked, so asking for the wrong manager
        // type fails with a ClassCastException at the caller's assignment.
        return managers.containsKey(managerKey) ? (Manager) managers.get(managerKey) : null;
    }

    /** 管理器容器 注册Manager */
    protected <Manager extends BaseManager> void registerManager(String managerKey, Manager manager) {
        // init runs before the manager is stored, so getManager never hands out an uninitialized
        // manager. The map is static, and a repeated key replaces the earlier manager.
        manager.init(this);
        managers.put(managerKey, manager);
    }


    /********************************* APP相关 ***********************************************/

    /** 加载配置 */
    public int getAppConfigMode() {
        // Subclasses override this to choose the mode that onCreate passes to AppConfig.init.
        return 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        //保存到Activity管理列表
        SystemManager.getInstance().pushActivity(activity);
    }

    /**
     * Paired with the decrement in onActivityStopped, so the count tracks started but not yet
     * stopped activities.
     */
    @Override
    public void onActivityStarted(Activity activity) {
        //应用程序Activity计算器加1
        SystemManager.getInstance().increment();
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        //应用程序Activity计算器减1
        SystemManager.getInstance().decrement();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        //移除已经销毁的Activity
        SystemManager.getInstance().removeActivity(activity);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so getInstance works for anything called during the rest of onCreate.
        instance = this;

        /** 初始化读取配置*/
        AppConfig.init(this, getAppConfigMode());
        AppConfig.getConfig();
        //应用程序添加Activity生命周期监听
        this.registerActivityLifecycleCallbacks(this);
        //应用程序注册管理器
        registerManager("glide_manager_key", new GlideManager());
        registerManager("otto_manager_key", new OttoManager());
        registerManager("system_manager_key", new SystemManager());
        registerManager("TASKS_manager_key", new TaskManager());

        int pid = android.os.Process.myPid();
        String processName = getProcessName(pid);
        // Restricts the font setup to the process named after the package; any other process of
        // the app skips it.
        if (instance.getPackageName().equalsIgnoreCase(processName)) {
            /** 统一设置字体 */
            CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                    .setDefaultFontPath("fonts/han.ttf")
                    .setFontAttrId(AppResources.AttrResources.fontPath)
                    .build());
        }

        /** 输出当前虚拟机分配的最大内存 */
        long maxMemory = Runtime.getRuntime().maxMemory();
        // Integer division truncates to whole megabytes, e.g. 268435456 bytes gives 256MB.
        String message = "分配的最大内存：" + maxMemory / (1024 * 1024) + "MB";
        LogUtil.debug(message);

    }
}
