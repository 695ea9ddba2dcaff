package com.belvalin.android.library.basic.core.manager;

import b.m;

import com.belvalin.android.library.basic.BaseApplication;
import com.belvalin.android.library.basic.config.AppConfig;
import com.belvalin.android.library.basic.core.BaseManager;
import com.belvalin.android.library.basic.data.Task;
import com.belvalin.android.library.basic.data.TaskContext;
import com.belvalin.android.library.basic.data.TaskResponse;
import com.belvalin.android.library.basic.util.PrefsUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.ac;
import okhttp3.l;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.u;
import okhttp3.v;
import okhttp3.y;

/**
 * 模块: 任务管理器<br>
 * 功能: 负责所有任务执行的请求
 */
public class TaskManager extends BaseManager {
    /**
     * Built in init from the configured endpoint; createService fails before init.
     */
    private m retrofit;
    private Map<TaskContext, Task> taskMap;

    public static TaskManager getInstance() {
        return (TaskManager) BaseApplication.getInstance().getManager("TASKS_manager_key");
    }


    /**
     * 只接受列表中的主机名
     */
    protected static HostnameVerifier createHostnameVerifier(final String[] verifyHosts) {
        // Both checks must pass: the hostname has to be in the list and also pass the platform
        // default verification.
        final HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
        HostnameVerifier verifier = new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                boolean result = false;
                // Comparison ignores case; an empty list rejects every host.
                for (String host : verifyHosts) {
                    if (host.equalsIgnoreCase(hostname)) {
                        result = true;
                    }
                }
                return result && defaultVerifier.verify(hostname, session);
            }
        };
        return verifier;

    }

    /**
     * 创建一个任务
     */
    public <T> Task<T> createTask(TaskContext taskContext, b.b_2<TaskResponse<T>> call) {
        Task<T> t = new Task<>();
        t.setTaskContext(taskContext);
        t.setCall(call);
        // The task is keyed by its context, so creating another task with an equal context
        // replaces the earlier entry.
        taskMap.put(taskContext, t);
        return t;
    }

    /**
     * 创建一个请求方法
     */
    public <T> T createService(Class<T> clazz) {
        return this.retrofit.a(clazz);
    }

    @Override
    public void init(final BaseApplication app) {
        taskMap = new LinkedHashMap();
        y.a_2 httpBuilder = new y.a_2()
                .a(AppConfig.getConfig().feed.timeOut, TimeUnit.SECONDS)
                .b(AppConfig.getConfig().feed.timeOut, TimeUnit.SECONDS)
                .a(new v() {
                    @Override
                    public ac a(v.a_2 chain) throws IOException {
                        return chain.a(chain.a().f().b());
                    }
                })
                .a(new HttpLoggingInterceptor()
                        .a(HttpLoggingInterceptor.Level.BASIC));

        httpBuilder.a(new okhttp3.m() {
            @Override
            public List<l> a(u httpUrl) {
                // Every request gets the same saved cookies regardless of URL, or none if nothing
                // is stored.
                return PrefsUtil.getCookies(app.getApplicationContext()) != null ? PrefsUtil.getCookies(app.getApplicationContext()) : new ArrayList<l>();
            }

            @Override
            public void a(u httpUrl, List<l> cookies) {
                //如果是登陆接口，存放session
                if (httpUrl.toString().equals(AppConfig.getConfig().feed.feedEndPoint + "/login")) {
                    PrefsUtil.saveCookies(app.getApplicationContext(), cookies);
                }
            }
        });

        // Only these hosts are accepted for HTTPS connections.
        httpBuilder.a(createHostnameVerifier(new String[]{"203.0.113.10", "staging.service.example", "service.example"}));

        y httpClient = httpBuilder.b();

        this.retrofit = new m.a_2()
                .a(AppConfig.getConfig().feed.feedEndPoint)
                .a(httpClient)
                .a(b.a.a.a_2.a())
                .a();
    }

    public void cancelTask(TaskContext context) {
        if (context == null) {
            return;
        }
        // A context with no task, or one already cancelled, is ignored.
        Task task = this.taskMap.get(context);
        if (task != null) {
            task.cancel();
            this.taskMap.remove(context);
        }
    }
}
