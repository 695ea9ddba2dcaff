/*
 * Common fields that the request bodies inherit: version, platform, time, location and mark type.
 */
package com.melvetix.common.entity.body;

import com.belvalin.android.library.basic.utils.TimeUtils;
import com.melvetix.common.CommonApplication;

public class BasicBody {

    /**
     * The app's version name.
     */
    public String appVersion = CommonApplication.versionName;
    public String platform = "ANDROID";
    /**
     * Set once when the instance is built, not when it is sent, so a reused body keeps its first
     * time.
     */
    public String requestTime = TimeUtils.getCurrentTime();
    public String ip;
    public String latitude;
    public String longitude;
    public String markType;


}
