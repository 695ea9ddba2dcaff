/*
 * Launch helpers: a photo picker guarded by the storage permission, explicit launches of an
 * activity class with optional extras and flags, and implicit launches by action and URI.
 */
package com.belvalin.android.library.basic.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * activity 跳转处理
 */
public class ActivityUtil {

    /**
     * 启动图片选择器
     */
    public static void openPhotoPicker(Activity activity, int maxCount) {
        // Without storage permission this only asks for it, so the caller has to open the picker
        // again after the grant. The code 233 is also the picker's request code.
        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    233);
        } else {
            // The picker allows up to maxCount photos, with camera and preview on and GIFs hidden;
            // its result returns to the activity with code 233.
            me.iwf.photopicker.PhotoPicker.builder().setPhotoCount(maxCount).setShowCamera(true).setShowGif(false).setPreviewEnabled(true).start(activity, 233);
        }
    }

    /**
     * 基本 Activity 跳转
     */
    public static void startActivity(Context context, Class<? extends Activity> clazz) {
        // -1 means no flags; every explicit launch goes through startActivityWithFlags.
        startActivityWithFlags(context, clazz, null, -1);
    }

    public static void startActivityWithBundle(Context context, Class<? extends Activity> clazz, Bundle bundle) {
        startActivityWithFlags(context, clazz, bundle, -1);
    }

    public static void startActivityWithFlags(Context context, Class<? extends Activity> clazz,
                                              Bundle bundle, int flag) {
        Intent intent = new Intent(context, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Any non-negative value replaces the intent's flags through setFlags rather than adding
        // to them, so 0 leaves none set.
        if (flag >= 0) {
            intent.setFlags(flag);
        }
        context.startActivity(intent);
    }

    /**
     * 启动系统 Activity
     */
    public static void startActivityForUri(Context context, String action, Uri data) {
        // Implicit intent: the system picks a handler, and startActivity throws
        // ActivityNotFoundException when none matches.
        Intent intent = new Intent(action, data);
        context.startActivity(intent);
    }

}
