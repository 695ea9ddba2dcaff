/*
 * Connects signing and transport-order screens to a TransportDataSource through a lazily created
 * singleton. Each method gives the data source the caller's callback, its request body and an
 * anonymous BaseTaskCallback typed to the expected result. That object's handleResult forwards the
 * result to one method of the callback. Results range from a plain string for status updates to a
 * list of e-sign records, a sign URL, a single transport detail and a page of transport entries.
 */
package com.melvetix.common.service;

import com.melvetix.common.callback.BaseTaskCallback;
import com.melvetix.common.contract.TransportCallbacks;
import com.melvetix.common.datasource.TransportDataSource;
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

public class SignService {

    private static SignService instance;
    TransportDataSource api = new TransportDataSource();

    private SignService() {}

    /**
     * Double null check: the outer one avoids the lock after creation, and the inner one prevents
     * a second instance when two threads make the first call together.
     */
    public static SignService getInstance() {
        if (instance == null) {
            synchronized (SignService.class) {
                if (instance == null) instance = new SignService();
            }
        }
        return instance;
    }

    public void querySign(TransportCallbacks.EsignListCallback callback, QuerySignBody body) {
        // The whole List of EsignResults goes to onEsignList, with no filtering or paging here.
        api.loadSignRecords(callback, body, new BaseTaskCallback<List<EsignResults>>(callback) {
            @Override
            public void handleResult(List<EsignResults> result) { callback.onEsignList(result); }
        });
    }

    public void updateOrderStatus(TransportCallbacks.TransportErrorCallback callback, OrderIdBody body) {
        // Takes the same OrderIdBody type as getTransportDetail; the server's string reply is
        // passed to onStatusUpdated.
        api.updateOrderStatus(callback, body, new BaseTaskCallback<String>(callback) {
            @Override
            public void handleResult(String result) { notifyMessage(result); }
            public void notifyMessage(String message) { callback.onStatusUpdated(message); }
        });
    }

    public void getSignUrl(TransportCallbacks.SignUrlCallback callback, SignUrlBody body) {
        api.loadSignUrl(callback, body, new BaseTaskCallback<SignUrlResults>(callback) {
            @Override
            public void handleResult(SignUrlResults result) { callback.onSignUrl(result); }
        });
    }

    public void getTransportDetail(TransportCallbacks.TransportDetailCallback callback, OrderIdBody body) {
        api.loadTransportDetail(callback, body, new BaseTaskCallback<TransportDetail>(callback) {
            @Override
            public void handleResult(TransportDetail result) { callback.onDetail(result); }
        });
    }

    public void listTransports(TransportCallbacks.TransportListCallback callback, QueryTypeBody body) {
        // Paging state travels in the QueryTypeBody and the returned BasicPageResult; this method
        // only relays the page to onList.
        api.loadTransportList(callback, body, new BaseTaskCallback<BasicPageResult<TransportList>>(callback) {
            @Override
            public void handleResult(BasicPageResult<TransportList> result) { callback.onList(result); }
        });
    }

}
