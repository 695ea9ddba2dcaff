package com.belvalin.android.library.basic.core.manager;

import android.os.Handler;
import android.os.Looper;

import com.belvalin.android.library.basic.BaseApplication;
import com.belvalin.android.library.basic.core.BaseManager;

/**
 * Event bus wrapper whose events are always delivered on the main thread.
 */
public class OttoManager extends BaseManager {
    private MainThreadBus bus;

    public static OttoManager getInstance() {
        return (OttoManager) BaseApplication.getInstance().getManager("otto_manager_key");
    }

    @Override
    public void init(BaseApplication app) {
        // register, unregister and post fail until init has created the bus.
        bus = new MainThreadBus();
    }

    public void register(Object object) {
        bus.a(object);
    }

    public void unregister(Object object) {
        bus.b(object);
    }

    public void post(Object event) {
        bus.c(event);
    }

    class MainThreadBus extends com.a.a.b_2 {
        private final Handler handler = new Handler(Looper.getMainLooper());

        // 始终在主线程中发布事件
        @Override
        public void c(final Object obj) {
            // Already on the main thread, so deliver synchronously; otherwise the event is queued
            // and delivered later, after post returns.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                super.c(obj);
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        MainThreadBus.super.c(obj);
                    }
                });
            }
        }
    }
}
