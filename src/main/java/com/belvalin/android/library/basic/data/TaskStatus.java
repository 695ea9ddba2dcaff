/*
 * Turns request failures into user-facing Chinese messages: one fixed text for connection errors
 * and one per listed HTTP status.
 */
package com.belvalin.android.library.basic.data;

/**
 * Task请求状态
 */
public class TaskStatus {

    /**
     * HTTP 请求状态码
     */
    public static final int HSC_503 = 503;
    public static final int HSC_500 = 500;
    public static final int HSC_400 = 400;
    public static final int HSC_403 = 403;
    public static final int HSC_404 = 404;


    public static String getConnectError() {
        return "连接错误";
    }

    /**
     * Only 400, 403, 404, 500 and 503 have their own text; any other code, such as 401 or 502,
     * gets the default message.
     */
    public static String getHttpError(int status) {
        String error;
        switch (status) {
            case HSC_503:
                error = "服务器已经爆了～";
                break;
            case HSC_500:
                error = "服务器开小差啦～";
                break;
            case HSC_400:
                error = "请求格式出错啦～";
                break;
            case HSC_403:
                error = "请求被拒绝啦～";
                break;
            case HSC_404:
                error = "请求的地址有错误～";
                break;
            default:
                error = "请求出了点小差错～";
                break;
        }
        return error;
    }
}
