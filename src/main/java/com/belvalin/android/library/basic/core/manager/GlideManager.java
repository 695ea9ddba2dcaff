/*
 * Loads images from URL strings into ImageViews through Glide as bitmaps, optionally reshaped by a
 * circle crop, rounded corners or a blur. The public loadImage passes an Activity host to
 * loadInto. loadInto picks the matching Glide.with overload so the request follows that host's
 * lifecycle, then adds the transformation, the resource placeholder and the error image before
 * starting the load. Without a callback the bitmap goes into the view; with one it goes only to
 * the callback. The shared instance comes from the application's manager registry.
 */
package com.belvalin.android.library.basic.core.manager;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.widget.ImageView;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.belvalin.android.library.basic.BaseApplication;
import com.belvalin.android.library.basic.core.BaseManager;
import com.belvalin.android.library.basic.util.ScreenUtil;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class GlideManager extends BaseManager {
    /**
     * Corner radius for transform type 2, converted from 4 dp to pixels once when the manager is
     * built.
     */
    private int roundedCornerRadius = ScreenUtil.dpToPx(4.0F);

    @Override
    public void init(BaseApplication app) {
    }

    /**
     * Looks the instance up in the application registry by key; the cast throws ClassCastException
     * if another type is registered under that key.
     */
    public static GlideManager getInstance() {
        return (GlideManager) BaseApplication.getInstance().getManager("glide_manager_key");
    }

    public void loadImage(Activity activity, String url, ImageView view, int transformType, int resPlaceholder, int resError) {
        loadInto(activity, url, view, transformType, resPlaceholder, resError, null);
    }

    /**
     * 为图片请求创建占位符
     */
    public Drawable createPlaceholder() {
        // A plain rectangle with a fixed color that reports a 2000 by 2000 intrinsic size to the
        // view while it is shown.
        ShapeDrawable placeHolder = new ShapeDrawable(new RectShape());
        placeHolder.getPaint().setColor(Color.parseColor("#f6f6f6"));
        placeHolder.setDither(true);
        placeHolder.setIntrinsicWidth(2000);
        placeHolder.setIntrinsicHeight(2000);

        return placeHolder;
    }

    private void loadInto(Object host, String url, final ImageView view, int transformType, int resPlaceholder, int resError, final ImageLoadCallback callback) {
        DrawableTypeRequest<String> request = null;
        BitmapRequestBuilder<String, Bitmap> builder = null;
        // Activity is tested before Context because an Activity is also a Context; in the reverse
        // order, activity hosts would take the plain Context overload. A host of any other type
        // builds no request, and nothing is loaded.
        if (host instanceof Activity) {
            request = getRequest((Activity) host, url);
            builder = request.asBitmap();
        } else if (host instanceof Fragment) {
            request = getRequest((Fragment) host, url);
            builder = request.asBitmap();
        } else if (host instanceof Context) {
            request = getRequest((Context) host, url);
            builder = request.asBitmap();
        }
        if (builder != null) {
            Transformation<Bitmap> transformation;
            // Type 1 crops to a circle, 2 rounds the corners by roundedCornerRadius with no
            // margin, and 3 blurs; any other value leaves the bitmap as decoded. Each
            // transformation draws bitmaps from Glide's pool for the view's context.
            switch (transformType) {
                case 1: // 圆形裁剪
                    transformation = new CropCircleTransformation(Glide.get(view.getContext()).getBitmapPool());
                    break;
                case 2: // 圆角
                    transformation = new RoundedCornersTransformation(Glide.get(view.getContext()).getBitmapPool(), this.roundedCornerRadius, 0);
                    break;
                case 3: // 模糊
                    transformation = new BlurTransformation(view.getContext(), Glide.get(view.getContext()).getBitmapPool());
                    break;
                default:
                    transformation = null;
                    break;
            }
            if (transformation != null) {
                builder.transform(transformation).dontAnimate();
            }
            // Resource ids of 0 or below mean no resource placeholder or no error image.
            if (resPlaceholder > 0) {
                builder.placeholder(resPlaceholder);
            }
            if (resError > 0) {
                builder.error(resError);
            }
            if (callback != null) {
                // The target receives the bitmap instead of the view, so the ImageView is not
                // updated on this path; each event is forwarded to the callback after the base
                // target has handled it.
                builder.into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                        callback.onResourceReady(resource);
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                        callback.onLoadStarted(placeholder);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        callback.onLoadFailed(errorDrawable);
                    }
                });
            } else {
                // Without a callback, the generated drawable is also set as a placeholder, after
                // any resource placeholder, and the bitmap is loaded straight into the view.
                builder.placeholder(createPlaceholder()).into(view);
            }
        }
    }

    private DrawableTypeRequest<String> getRequest(Activity activity, String url) {
        return Glide.with(activity).load(url);
    }

    private DrawableTypeRequest<String> getRequest(Fragment fragment, String url) {
        return Glide.with(fragment).load(url);
    }

    private DrawableTypeRequest<String> getRequest(Context context, String url) {
        return Glide.with(context).load(url);
    }

    /**
     * Receives the load events when a callback is given: the decoded bitmap, the placeholder at
     * start and the error drawable on failure.
     */
    public static interface ImageLoadCallback {
        void onResourceReady(Bitmap resource);

        void onLoadStarted(Drawable drawable);

        void onLoadFailed(Drawable drawable);
    }
}
