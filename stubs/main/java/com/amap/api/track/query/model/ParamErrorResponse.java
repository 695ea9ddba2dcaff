// Stand-in for the AMap track SDK (猎鹰, com.amap.api.track.query.model.ParamErrorResponse): what a
// listener gets instead of an answer when a request's parameters are invalid.
package com.amap.api.track.query.model;

public class ParamErrorResponse {
    ParamErrorResponse() {
    }
}
