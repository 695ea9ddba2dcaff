/*
 * Retrofit endpoints under /es for identity verification: verify info, an auth URL, and a
 * three-factor check sent and then checked. Each returns an unexecuted Call wrapping a
 * TaskResponse.
 */
package com.melvetix.common.api;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import com.belvalin.android.library.basic.data.TaskResponse;
import com.melvetix.common.entity.body.AuthUrlBody;
import com.melvetix.common.entity.body.AuthUrlResults;
import com.melvetix.common.entity.body.BasicBody;
import com.melvetix.common.entity.body.PersonApproveBody;
import com.melvetix.common.entity.original.VerifyInfoResults;

public interface VerifyApi {
  @POST("/es/getEbqVerifyInfo") Call<TaskResponse<VerifyInfoResults>> getEbqVerifyInfo(
      @Body BasicBody body);
  @POST("/es/getAuthUrl") Call<TaskResponse<AuthUrlResults>> getAuthUrl(
      @Body AuthUrlBody body);

  @POST("/es/telecom3Factors") Call<TaskResponse<String>> telecom3Factors(
      @Body PersonApproveBody body);
  /**
   * Takes the same PersonApproveBody as telecom3Factors; only the path differs.
   */
  @POST("/es/telecom3FactorsCheck") Call<TaskResponse<String>> telecom3FactorsCheck(
      @Body PersonApproveBody body);
}
