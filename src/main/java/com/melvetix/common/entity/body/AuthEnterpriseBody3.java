/*
 * Request body carrying only an amount, held as a string, besides BasicBody's fields.
 */
package com.melvetix.common.entity.body;

public class AuthEnterpriseBody3 extends BasicBody {
    public String amount;
}
