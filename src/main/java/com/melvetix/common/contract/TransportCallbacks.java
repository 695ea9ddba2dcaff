/*
 * Groups page-view callback interfaces for transport flows, one per kind of answer: a paged
 * transport list, one transport's detail, a status update message, a list of EsignResults and a
 * SignUrlResults. A page implements only the interfaces for the answers it handles.
 */
package com.melvetix.common.contract;

import com.belvalin.android.library.basic.page.PageView;
import com.melvetix.common.entity.original.BasicPageResult;
import com.melvetix.common.entity.original.EsignResults;
import com.melvetix.common.entity.original.SignUrlResults;
import com.melvetix.common.entity.original.TransportDetail;
import com.melvetix.common.entity.original.TransportList;

import java.util.List;

public class TransportCallbacks {

    public interface TransportListCallback extends PageView {

        void onList(BasicPageResult<TransportList> list);
    }

    public interface TransportDetailCallback extends PageView {

        void onDetail(TransportDetail detail);
    }

    public interface TransportErrorCallback extends PageView {

        void onStatusUpdated(String msg);
    }

    public interface EsignListCallback extends PageView {

        void onEsignList(List<EsignResults> list);
    }

    public interface SignUrlCallback extends PageView {
        void onSignUrl(SignUrlResults r);
    }
}
