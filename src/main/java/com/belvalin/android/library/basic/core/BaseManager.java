/*
 * Base type for managers, each prepared by init with the application.
 */
package com.belvalin.android.library.basic.core;

import com.belvalin.android.library.basic.BaseApplication;

/**
 * 管理组件
 */
public abstract class BaseManager {
    abstract public void init(BaseApplication app);
}
