package com.melvetix.common.api;

import b.b.o;

import com.belvalin.android.library.basic.data.TaskResponse;
import com.melvetix.common.entity.body.BasicBody;
import com.melvetix.common.entity.body.UserBody;
import com.melvetix.common.entity.body.VersionBody;
import com.melvetix.common.entity.original.AppVersionEntity;

/**
 * Common endpoints, all POST with a JSON body, each returning a TaskResponse wrapper.
 */
public interface CommonApi {
  //获取七牛云token
  @o(a = "/others/getQiniuToken") b.b_2<TaskResponse<String>> getQiniuToken(@b.b.a_2 BasicBody body);
  //更新用户信息
  @o(a = "/user/updateUserInfo") b.b_2<TaskResponse<String>> updateUserInfo(@b.b.a_2 UserBody body);
  //获取版本信息
  @o(a = "/others/getOmsAppVersion") b.b_2<TaskResponse<AppVersionEntity>> getOmsAppVersion(@b.b.a_2 VersionBody body);
}
