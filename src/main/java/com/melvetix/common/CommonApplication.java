package com.melvetix.common;

import android.content.Context;

import com.qiniu.android.c.k;
import com.belvalin.android.library.basic.BaseApplication;
import com.belvalin.android.library.basic.core.manager.SystemManager;

/**
 * Fills the static deviceId and uploadManager once at startup; they are null until onCreate runs.
 */
public class CommonApplication extends BaseApplication {
  public static String deviceId;
  public static k uploadManager;
  @Override public void onCreate() {
    super.onCreate();
    // deviceId holds the app version name, not a hardware identifier.
    deviceId = SystemManager.getInstance().getVersionName((Context) this);
    com.qiniu.android.c.a_2 config = new com.qiniu.android.c.a_2.a_3().a(com.qiniu.android.b.b_2.a).a();
    // A single shared upload manager is built from this config for the whole process.
    uploadManager = new k(config);
  }
}
