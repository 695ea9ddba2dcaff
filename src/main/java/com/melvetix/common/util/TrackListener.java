package com.melvetix.common.util;

import com.amap.api.track.a.b.b_2;
import com.amap.api.track.a.b.e;
import com.amap.api.track.a.b.f;
import com.amap.api.track.a.b.g;
import com.amap.api.track.a.b.i;

public class TrackListener implements f {

    @Override
    public void a(b_2 response) {}

    @Override
    public void a(e response) { }

    @Override
    public void a(g response) {}

    @Override
    public void a(i errorResponse) {}
}
