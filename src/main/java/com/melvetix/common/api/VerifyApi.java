package com.melvetix.common.api;

import b.b.o;

import com.belvalin.android.library.basic.data.TaskResponse;
import com.melvetix.common.entity.body.AuthUrlBody;
import com.melvetix.common.entity.body.AuthUrlResults;
import com.melvetix.common.entity.body.BasicBody;
import com.melvetix.common.entity.body.PersonApproveBody;
import com.melvetix.common.entity.original.VerifyInfoResults;

/**
 * Identity verification endpoints; every call is a POST with the body sent as the request payload.
 */
public interface VerifyApi {
  @o(a = "/es/getEbqVerifyInfo") b.b_2<TaskResponse<VerifyInfoResults>> getEbqVerifyInfo(
      @b.b.a_2 BasicBody body);
  @o(a = "/es/getAuthUrl") b.b_2<TaskResponse<AuthUrlResults>> getAuthUrl(
      @b.b.a_2 AuthUrlBody body);

  /**
   * The first call sends the three identity factors and the Check call confirms them, both using
   * the same body type.
   */
  @o(a = "/es/telecom3Factors") b.b_2<TaskResponse<String>> telecom3Factors(
      @b.b.a_2 PersonApproveBody body);
  /**
   * Reuses PersonApproveBody, so fields needed only by one of the two calls travel in both.
   */
  @o(a = "/es/telecom3FactorsCheck") b.b_2<TaskResponse<String>> telecom3FactorsCheck(
      @b.b.a_2 PersonApproveBody body);
}
