/*
 * Request body carrying a single code string, plus the common request fields.
 */
package com.melvetix.common.entity.body;

public class BarcodeInfoBody extends BasicBody {

    public String barCode;// 二维码串号

}
