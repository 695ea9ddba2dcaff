package com.belvalin.android.library.basic.data;

/**
 * Task 请求标示
 */
public interface TaskContext {

}
