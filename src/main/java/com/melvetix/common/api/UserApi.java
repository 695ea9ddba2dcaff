package com.melvetix.common.api;

import b.b.o;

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

/**
 * Account and message endpoints; each is a POST whose result arrives inside a TaskResponse.
 */
public interface UserApi {
  /**
   * The body carries the session fields needed to end it on the server.
   */
  @o(a = "/logout")
  b.b_2<TaskResponse<String>> logout(@b.b.a_2 BasicBody body);

  /**
   * The changed password is sent in the request body of a POST.
   */
  @o(a = "/user/changeLoginPwd") b.b_2<TaskResponse<String>> changeLoginPwd(
      @b.b.a_2 ChangePwdBody password);

  @o(a = "/login") b.b_2<TaskResponse<LoginInfoResults>> login(
      @b.b.a_2 LoginBody body);

  @o(a = "/user/deleteSysMsg") b.b_2<TaskResponse<String>> deleteSysMsg(
      @b.b.a_2 MsgBody body);

  /**
   * Messages come back paged; the page position is set by the fields of PageBody.
   */
  @o(a = "/user/getUserSysMsg") b.b_2<TaskResponse<BasicPageResult<MessageResults>>> getUserSysMsg(
      @b.b.a_2 PageBody body);

  @o(a = "/user/resetLoginPwd") b.b_2<TaskResponse<String>> resetLoginPwd(
      @b.b.a_2 ResetPwdBody body);

  /**
   * Sends the SMS code used by the reset and login flows that take it.
   */
  @o(a = "/notify/sendSms") b.b_2<TaskResponse<String>> sendSms(
      @b.b.a_2 SendSmsBody body);

  /**
   * Takes the same MsgBody as deleteSysMsg, so one body type picks the messages for both calls.
   */
  @o(a = "/user/updateSysMsgRead") b.b_2<TaskResponse<String>> updateSysMsgRead(
      @b.b.a_2 MsgBody body);
}
