/*
 * Builds the Retrofit client used for network calls and tracks calls as tasks keyed by their
 * TaskContext. init sets up OkHttp with timeouts from AppConfig, logging, a cookie jar backed by
 * preferences and a host list check. It then builds Retrofit on the configured base URL with Gson,
 * and createService and createTask need init to have run. createTask records a task so that
 * cancelTask can later cancel and drop it by the same context.
 */
package com.belvalin.android.library.basic.core.manager;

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

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 模块: 任务管理器<br>
 * 功能: 负责所有任务执行的请求
 */
public class TaskManager extends BaseManager {
    private Retrofit retrofit;
    private Map<TaskContext, Task> taskMap;

    public static TaskManager getInstance() {
        return (TaskManager) BaseApplication.getInstance().getManager("TASKS_manager_key");
    }


    /**
     * 只接受列表中的主机名
     */
    protected static HostnameVerifier createHostnameVerifier(final String[] verifyHosts) {
        // The returned verifier accepts a host only when it equals a listed name, ignoring case,
        // and the platform's default verifier also accepts the session; an empty list rejects
        // every host.
        final HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
        return new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                boolean result = false;
                for (String host : verifyHosts) {
                    if (host.equalsIgnoreCase(hostname)) {
                        result = true;
                    }
                }
                return result && defaultVerifier.verify(hostname, session);
            }
        };

    }

    /**
     * 创建一个任务
     */
    public <T> Task<T> createTask(TaskContext taskContext, Call<TaskResponse<T>> call) {
        Task<T> t = new Task<>();
        t.setTaskContext(taskContext);
        t.setCall(call);
        // A second task for the same context replaces the first in the map, so cancelTask then
        // reaches only the newer one.
        taskMap.put(taskContext, t);
        return t;
    }

    /**
     * 创建一个请求方法
     */
    public <T> T createService(Class<T> clazz) {
        return this.retrofit.create(clazz);
    }

    @Override
    public void init(final BaseApplication app) {
        // Insertion-ordered map from each context to its task.
        taskMap = new LinkedHashMap();
        // Connect and read timeouts are both the configured value, in seconds.
        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder()
                .connectTimeout(AppConfig.getConfig().feed.timeOut, TimeUnit.SECONDS)
                .readTimeout(AppConfig.getConfig().feed.timeOut, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Interceptor.Chain chain) throws IOException {
                        // Passes each request on as an unchanged copy.
                        return chain.proceed(chain.request().newBuilder().build());
                    }
                })
                .addInterceptor(new HttpLoggingInterceptor()
                        .setLevel(HttpLoggingInterceptor.Level.BASIC));

        httpBuilder.cookieJar(new CookieJar() {
            @Override
            public List<Cookie> loadForRequest(HttpUrl httpUrl) {
                // Every request gets the stored cookies, whatever its URL, or an empty list when
                // none are saved.
                return PrefsUtil.getCookies(app.getApplicationContext()) != null ? PrefsUtil.getCookies(app.getApplicationContext()) : new ArrayList<Cookie>();
            }

            @Override
            public void saveFromResponse(HttpUrl httpUrl, List<Cookie> cookies) {
                //如果是登陆接口，存放session
                if (httpUrl.toString().equals(AppConfig.getConfig().feed.feedEndPoint + "/login")) {
                    PrefsUtil.saveCookies(app.getApplicationContext(), cookies);
                }
            }
        });

        // HTTPS hosts outside this list fail verification even when their certificate is valid.
        httpBuilder.hostnameVerifier(createHostnameVerifier(new String[]{"203.0.113.10", "staging.service.example", "service.example"}));

        OkHttpClient httpClient = httpBuilder.build();

        this.retrofit = new Retrofit.Builder()
                .baseUrl(AppConfig.getConfig().feed.feedEndPoint)
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public void cancelTask(TaskContext context) {
        if (context == null) {
            return;
        }
        // A null or unknown context does nothing; otherwise the task is cancelled and removed, so
        // a second cancel has no effect.
        Task task = this.taskMap.get(context);
        if (task != null) {
            task.cancel();
            this.taskMap.remove(context);
        }
    }
}
