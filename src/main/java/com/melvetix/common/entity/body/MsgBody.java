/*
 * Request body naming one or more message ids, joined by commas.
 */
package com.melvetix.common.entity.body;

public class MsgBody extends BasicBody {

    public String msgIds;// 可以选单或多个，多个时以逗号分隔

}
