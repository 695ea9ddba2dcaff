package com.melvetix.common.util;

public class NoopTrackListener implements com.amap.api.track.c {

    @Override
    public void a(int code, String message) {}

    @Override
    public void b(int code, String message) {}

    @Override
    public void c(int code, String message) {}

    @Override
    public void d(int code, String message) {}

    @Override
    public void e(int code, String message) {}

}
