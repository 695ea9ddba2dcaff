/*
 * Loads transport orders and their e-sign data through the OrderApi service held in the inherited
 * mService. It can fetch a paged order list, one order's detail, sign records and a sign URL, and
 * it can update an order's status. Each method wraps the OrderApi request with getTask for the
 * caller's TaskContext and executes it with the callback.
 */
package com.melvetix.common.datasource;

import com.belvalin.android.library.basic.data.Task;
import com.belvalin.android.library.basic.data.TaskContext;
import com.belvalin.android.library.basic.data.remote.DataSource;
import com.melvetix.common.api.OrderApi;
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

public class TransportDataSource extends DataSource<OrderApi> {

    /**
     * The same OrderIdBody type also drives updateOrderStatus; here the callback receives the full
     * TransportDetail for that order.
     */
    public void loadTransportDetail(TaskContext context, OrderIdBody body, Task.TaskCallback<TransportDetail> callback) {
        getTask(context, mService.getTransportOrderDetail(body)).execute(callback);
    }

    /**
     * Sign records arrive as a plain List of EsignResults, not as a paged result like
     * loadTransportList.
     */
    public void loadSignRecords(TaskContext context, QuerySignBody body, Task.TaskCallback<List<EsignResults>> callback) {
        getTask(context, mService.queryMySign(body)).execute(callback);
    }

    /**
     * Returns one page of list rows wrapped in BasicPageResult; each row is a TransportList, and
     * its detail is fetched separately through loadTransportDetail.
     */
    public void loadTransportList(TaskContext context, QueryTypeBody body, Task.TaskCallback<BasicPageResult<TransportList>> callback) {
        getTask(context, mService.getTransportOrderList(body)).execute(callback);
    }
    /**
     * The callback receives the sign URL as a SignUrlResults object.
     */
    public void loadSignUrl(TaskContext context, SignUrlBody body, Task.TaskCallback<SignUrlResults> callback) {
        getTask(context, mService.getSignUrl(body)).execute(callback);
    }

    /**
     * Sets the order's status through updateOrderStatus; the status to set comes in the body's
     * orderStatus.
     */
    public void updateOrderStatus(TaskContext context, OrderIdBody body, Task.TaskCallback<String> callback) {
        getTask(context, mService.updateOrderStatus(body)).execute(callback);
    }
}
