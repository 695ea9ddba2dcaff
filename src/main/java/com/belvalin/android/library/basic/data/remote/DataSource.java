/*
 * Base for remote data sources: builds a service object for its type argument through TaskManager,
 * and wraps calls into Tasks.
 */
package com.belvalin.android.library.basic.data.remote;

import com.belvalin.android.library.basic.core.manager.TaskManager;
import com.belvalin.android.library.basic.data.Task;
import com.belvalin.android.library.basic.data.TaskContext;
import com.belvalin.android.library.basic.data.TaskResponse;

import java.lang.reflect.ParameterizedType;

import retrofit2.Call;

/**
 * 网络请求调度基类
 */
public class DataSource<Service> {

    protected Service mService;

    public DataSource() {
        // Reads the type argument from the subclass declaration, so the class must be subclassed
        // with a concrete type, e.g. extends DataSource<UserApi>; a plain new DataSource<X>() has
        // no parameterized superclass and the cast fails.
        Class<Service> serviceClass = (Class<Service>) ((ParameterizedType) (getClass().getGenericSuperclass()))
                .getActualTypeArguments()[0];
        mService = TaskManager.getInstance().createService(serviceClass);
    }

    public <T> Task<T> getTask(TaskContext taskContext, Call<TaskResponse<T>> call) {
        return TaskManager.getInstance().createTask(taskContext, call);
    }
}
