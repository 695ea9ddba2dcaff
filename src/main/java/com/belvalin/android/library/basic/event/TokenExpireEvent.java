/*
 * Plain event object that carries one public message string, set when it is constructed.
 */
package com.belvalin.android.library.basic.event;

public class TokenExpireEvent {
    public String message;
    public TokenExpireEvent(String message) {
        this.message = message;
    }
}
