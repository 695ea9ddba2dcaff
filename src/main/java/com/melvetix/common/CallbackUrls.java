/*
 * Each URL is built once, when the class loads, from the configured feed endpoint, and ends in an
 * open type= query parameter.
 */
package com.melvetix.common;

import com.belvalin.android.library.basic.config.AppConfig;

public class CallbackUrls {
  //人脸核验回调地址
  public static final String faceCallbackUrl = AppConfig.getConfig().feed.feedEndPoint+"/notify/faceCallback.html?type=";
  //签署回调地址
  public static final String signCallbackUrl = AppConfig.getConfig().feed.feedEndPoint+"/notify/signCallback.html?type=";
}
