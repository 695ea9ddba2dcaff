/*
 * Glide module that keeps its base class's OkHttp network integration and changes only decoding,
 * so bitmaps prefer full 32-bit ARGB_8888.
 */
package com.belvalin.android.library.basic.config;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.integration.okhttp3.OkHttpGlideModule;
import com.bumptech.glide.load.DecodeFormat;

public class GlideConfig extends OkHttpGlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
    }
}
