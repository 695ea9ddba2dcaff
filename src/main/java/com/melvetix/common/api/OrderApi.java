/*
 * Retrofit endpoints for transport orders and e-signing: the order list, detail and status update
 * under /order, and the sign URL and the caller's own signatures under /eSign. Each returns an
 * unexecuted Call whose payload sits inside TaskResponse.
 */
package com.melvetix.common.api;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import com.belvalin.android.library.basic.data.TaskResponse;
import com.melvetix.common.entity.body.OrderIdBody;
import com.melvetix.common.entity.body.QuerySignBody;
import com.melvetix.common.entity.body.QueryTypeBody;
import com.melvetix.common.entity.body.SignUrlBody;
import com.melvetix.common.entity.original.BasicPageResult;
import com.melvetix.common.entity.original.EsignResults;
import com.melvetix.common.entity.original.SignUrlResults;
import com.melvetix.common.entity.original.TransportDetail;
import com.melvetix.common.entity.original.TransportList;

import java.util.List;

public interface OrderApi {
  @POST("/order/getTransportOrderList") Call<TaskResponse<BasicPageResult<TransportList>>> getTransportOrderList(
      @Body QueryTypeBody body);

  @POST("/order/getTransportOrderDetail") Call<TaskResponse<TransportDetail>> getTransportOrderDetail(
      @Body OrderIdBody body);

  /**
   * Uses the same OrderIdBody as the detail call; the reply carries only a String.
   */
  @POST("/order/updateOrderStatus") Call<TaskResponse<String>> updateOrderStatus(
      @Body OrderIdBody body);

  @POST("/eSign/getSignUrl") Call<TaskResponse<SignUrlResults>> getSignUrl(
          @Body SignUrlBody body);

  /**
   * Unlike the paged order list, this returns a plain List with no BasicPageResult wrapper.
   */
  @POST("/eSign/queryMySign") Call<TaskResponse<List<EsignResults>>> queryMySign(
          @Body QuerySignBody body);
}
