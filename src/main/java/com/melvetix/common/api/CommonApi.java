/*
 * Retrofit interface for shared calls: an upload token, user-info updates and app version info.
 * Each method POSTs its body object to a fixed path and returns a Call that runs only when
 * executed or enqueued. The reply payload is wrapped in TaskResponse.
 */
package com.melvetix.common.api;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import com.belvalin.android.library.basic.data.TaskResponse;
import com.melvetix.common.entity.body.BasicBody;
import com.melvetix.common.entity.body.UserBody;
import com.melvetix.common.entity.body.VersionBody;
import com.melvetix.common.entity.original.AppVersionEntity;

public interface CommonApi {
  //获取七牛云token
  @POST("/others/getQiniuToken") Call<TaskResponse<String>> getQiniuToken(@Body BasicBody body);
  //更新用户信息
  @POST("/user/updateUserInfo") Call<TaskResponse<String>> updateUserInfo(@Body UserBody body);
  //获取版本信息
  @POST("/others/getOmsAppVersion") Call<TaskResponse<AppVersionEntity>> getOmsAppVersion(@Body VersionBody body);
}
