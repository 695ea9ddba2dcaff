package com.melvetix.common.api;

import b.b.o;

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

/**
 * Transport order and e-signature endpoints; every call is a POST with a body.
 */
public interface OrderApi {
  /**
   * Returns one page of orders filtered by the query type in the body.
   */
  @o(a = "/order/getTransportOrderList") b.b_2<TaskResponse<BasicPageResult<TransportList>>> getTransportOrderList(
      @b.b.a_2 QueryTypeBody body);

  @o(a = "/order/getTransportOrderDetail") b.b_2<TaskResponse<TransportDetail>> getTransportOrderDetail(
      @b.b.a_2 OrderIdBody body);

  /**
   * The same OrderIdBody as the detail call; the new status is not a separate parameter.
   */
  @o(a = "/order/updateOrderStatus") b.b_2<TaskResponse<String>> updateOrderStatus(
      @b.b.a_2 OrderIdBody body);

  @o(a = "/eSign/getSignUrl") b.b_2<TaskResponse<SignUrlResults>> getSignUrl(
          @b.b.a_2 SignUrlBody body);

  /**
   * Unlike the order list, this returns a plain list with no paging wrapper.
   */
  @o(a = "/eSign/queryMySign") b.b_2<TaskResponse<List<EsignResults>>> queryMySign(
          @b.b.a_2 QuerySignBody body);
}
