/*
 * Runtime permission flow for activities and fragments. A request call checks which permissions
 * are missing, then either reports success at once or asks the system for only the missing ones.
 * The host must pass the system's answer to onRequestPermissionsResult. That method either reports
 * success or shows a toast naming the denied permissions and opens the app's settings page.
 */
package com.belvalin.android.library.basic.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v13.app.FragmentCompat;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.belvalin.android.library.basic.BaseApplication;
import com.belvalin.android.library.basic.component.BasicFragment;
import com.belvalin.android.library.basic.core.manager.SystemManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限工具
 */
public class PermissionUtil {

    public interface PermissionCallback {
        void onGranted(Activity activity, String[] permissions);
    }

    /**
     * Only camera, storage and audio get a label; other denied permissions add nothing, so the
     * text can list none. E.g. denied CAMERA and RECORD_AUDIO append [摄像头][录音] after the app name.
     */
    private static String buildDeniedMessage(String[] permissions) {
        StringBuilder result = new StringBuilder();
        result.append("您拒绝了").append(SystemManager.getInstance().getAppName(BaseApplication.getInstance()));
        result.append("的");
        for (String permission : permissions) {
            switch (permission) {
                case Manifest.permission.CAMERA:
                    result.append("[摄像头]");
                    break;

                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    result.append("[读写储存]");
                    break;

                case Manifest.permission.RECORD_AUDIO:
                    result.append("[录音]");
                    break;
            }
        }
        result.append("等权限，请在系统设置中开启上述权限并重试");
        return result.toString();
    }

    public static void requestPermissions(Activity activity, int requestCode,
                                          PermissionCallback callback, String... permissions) {
        String[] deniedPermissions = getDeniedPermissions(activity, permissions);
        // Everything is already granted: the callback, if any, gets the full requested list and no
        // dialog is shown.
        if (deniedPermissions == null) {
            if (callback != null) {
                callback.onGranted(activity, permissions);
            }
        } else {
            // Only denied permissions are requested; the answer arrives in the activity's
            // onRequestPermissionsResult, not in this callback.
            ActivityCompat.requestPermissions(activity, deniedPermissions, requestCode);
        }
    }

    /**
     * requestCode is not checked, so the host forwards only results meant for this callback;
     * callback must not be null here.
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode,
                                                  String[] permissions, int[] grantResults,
                                                  PermissionCallback callback) {
        // An empty result, such as an interrupted request, grants nothing and denies nothing.
        if (grantResults.length == 0) {
            return;
        }
        List<String> deniedPermissions = new ArrayList<>();
        // grantResults and permissions are matched by index.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permissions[i]);
            }
        }

        if (deniedPermissions.size() == 0) {
            // Here permissions is the system's array, holding only the ones asked for in the
            // dialog, not the original full list.
            callback.onGranted(activity, permissions);
        } else {
            // Any single denial leads straight to the app details settings page; no second system
            // request is made.
            SystemManager.getInstance().showToast(activity,
                    buildDeniedMessage(deniedPermissions.toArray(new String[deniedPermissions.size()])));
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + SystemManager.getInstance().getPackageName(activity)));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }

    public static void requestCameraPermission(Activity activity, PermissionCallback callback) {
        // Uses request code 231; the fragment variant uses the same code.
        requestPermissions(activity, 231, callback, Manifest.permission.CAMERA);
    }

    /**
     * Fragment 中使用的运行时权限
     */
    public static void requestFragmentPermissions(BasicFragment fragment, int requestCode,
                                                  PermissionCallback callback, String... permissions) {
        // Permission state is checked against the fragment's host activity, but the request goes
        // through the fragment, so the answer arrives in the fragment's
        // onRequestPermissionsResult.
        String[] deniedPermissions = getDeniedPermissions(fragment.getBasicActivity(), permissions);
        if (deniedPermissions == null) {
            if (callback != null) {
                callback.onGranted(fragment.getBasicActivity(), permissions);
            }
        } else {
            FragmentCompat.requestPermissions(fragment, deniedPermissions, requestCode);
        }
    }

    public static void requestFragmentCameraPermission(BasicFragment fragment,
                                                       PermissionCallback callback) {
        requestFragmentPermissions(fragment, 231, callback, Manifest.permission.CAMERA);
    }

    private static String[] getDeniedPermissions(Activity activity, String... permissions) {
        List<String> deniedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permission);
            }
        }
        // Returns null, not an empty array, when nothing is denied, including when no permissions
        // were passed.
        return deniedPermissions.size() == 0 ? null : deniedPermissions.toArray(new String[deniedPermissions.size()]);
    }
}
