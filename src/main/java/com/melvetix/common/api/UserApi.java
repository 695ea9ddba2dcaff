/*
 * Retrofit endpoints for account and message actions: login and logout, password change and reset,
 * SMS sending, and the system-message list with read-marking and deletion. Each method POSTs its
 * body to a fixed path and returns a Call wrapping a TaskResponse.
 */
package com.melvetix.common.api;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import com.belvalin.android.library.basic.data.TaskResponse;
import com.melvetix.common.entity.body.BasicBody;
import com.melvetix.common.entity.body.ChangePwdBody;
import com.melvetix.common.entity.body.LoginBody;
import com.melvetix.common.entity.body.MsgBody;
import com.melvetix.common.entity.body.PageBody;
import com.melvetix.common.entity.body.ResetPwdBody;
import com.melvetix.common.entity.body.SendSmsBody;
import com.melvetix.common.entity.original.BasicPageResult;
import com.melvetix.common.entity.original.LoginInfoResults;
import com.melvetix.common.entity.original.MessageResults;

public interface UserApi {
  @POST("/logout")
  Call<TaskResponse<String>> logout(@Body BasicBody body);

  @POST("/user/changeLoginPwd") Call<TaskResponse<String>> changeLoginPwd(
      @Body ChangePwdBody password);

  /**
   * The only call in this interface whose reply is a structured object, LoginInfoResults; the
   * single-action calls return a String.
   */
  @POST("/login") Call<TaskResponse<LoginInfoResults>> login(
      @Body LoginBody body);

  @POST("/user/deleteSysMsg") Call<TaskResponse<String>> deleteSysMsg(
      @Body MsgBody body);

  /**
   * Paged through PageBody, with the results arriving inside BasicPageResult.
   */
  @POST("/user/getUserSysMsg") Call<TaskResponse<BasicPageResult<MessageResults>>> getUserSysMsg(
      @Body PageBody body);

  @POST("/user/resetLoginPwd") Call<TaskResponse<String>> resetLoginPwd(
      @Body ResetPwdBody body);

  @POST("/notify/sendSms") Call<TaskResponse<String>> sendSms(
      @Body SendSmsBody body);

  /**
   * Shares MsgBody with deleteSysMsg, so both calls pick their messages the same way.
   */
  @POST("/user/updateSysMsgRead") Call<TaskResponse<String>> updateSysMsgRead(
      @Body MsgBody body);
}
