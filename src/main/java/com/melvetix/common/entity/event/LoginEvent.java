/*
 * Wraps one LoginInfoResults record in a mutable holder: the constructor sets it, and the getter
 * and setter read or replace it later.
 */
package com.melvetix.common.entity.event;

import com.melvetix.common.entity.original.LoginInfoResults;

public class LoginEvent {
    private LoginInfoResults user;

    public LoginEvent(LoginInfoResults user) {
        this.user = user;
    }

    public LoginInfoResults getUser() {
        return user;
    }

    public void setUser(LoginInfoResults user) {
        this.user = user;
    }
}
