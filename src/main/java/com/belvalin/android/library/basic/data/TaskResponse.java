/*
 * Envelope each API call is parsed into: a success flag, a status code, a message and the typed
 * payload that Task hands to callbacks.
 */
package com.belvalin.android.library.basic.data;

import java.util.List;

/*
    接口响应结果
 */
public class TaskResponse<T> {

    public boolean success;

    public int code;

    public String message;

    public T data;

    public boolean isList(){
        return data != null && data instanceof List ;
    }

    public boolean isTaskExpire(){
        return code == 10004 ;
    }

    /**
     * 接口请求是否成功
     */
    public boolean isTaskSuccess() {
        return success;
    }
}
