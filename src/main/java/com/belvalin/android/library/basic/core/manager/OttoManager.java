/*
 * Wraps an Otto event bus so that every post reaches subscribers on the main thread. init creates
 * the bus and must run before register, unregister or post, which all delegate to it.
 */
package com.belvalin.android.library.basic.core.manager;

import android.os.Handler;
import android.os.Looper;

import com.belvalin.android.library.basic.BaseApplication;
import com.belvalin.android.library.basic.core.BaseManager;
import com.squareup.otto.Bus;

public class OttoManager extends BaseManager {
    private MainThreadBus bus;

    public static OttoManager getInstance() {
        return (OttoManager) BaseApplication.getInstance().getManager("otto_manager_key");
    }

    @Override
    public void init(BaseApplication app) {
        bus = new MainThreadBus();
    }

    public void register(Object object) {
        bus.register(object);
    }

    public void unregister(Object object) {
        bus.unregister(object);
    }

    public void post(Object event) {
        bus.post(event);
    }

    class MainThreadBus extends Bus {
        private final Handler handler = new Handler(Looper.getMainLooper());

        // 始终在主线程中发布事件
        @Override
        public void post(final Object obj) {
            // On the main looper the event is delivered at once; from any other thread it is
            // queued to the main handler and delivered later, so the poster does not wait.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                super.post(obj);
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Calls Bus.post directly, skipping this override.
                        MainThreadBus.super.post(obj);
                    }
                });
            }
        }
    }
}
