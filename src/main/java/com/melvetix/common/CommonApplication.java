package com.melvetix.common;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.belvalin.android.library.basic.BaseApplication;
import com.belvalin.android.library.basic.core.manager.SystemManager;

/**
 * Fills the static versionName and uploadManager once at startup; they are null until onCreate runs.
 */
public class CommonApplication extends BaseApplication {
  public static String versionName;
  public static UploadManager uploadManager;
  @Override public void onCreate() {
    super.onCreate();
    versionName = SystemManager.getInstance().getVersionName(this);
    Configuration config = new Configuration.Builder().zone(FixedZone.zone0).build();
    // A single shared upload manager is built from this config for the whole process.
    uploadManager = new UploadManager(config);
  }

  /**
   * Which app runs on this base; each app returns its own.
   */
  public int getAppType() {
    return 0;
  }
}
