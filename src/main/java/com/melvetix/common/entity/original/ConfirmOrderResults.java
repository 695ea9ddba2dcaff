/*
 * Carries a single order identifier string and has no behavior.
 */
package com.melvetix.common.entity.original;

public class ConfirmOrderResults {
    public String orderId;
}
