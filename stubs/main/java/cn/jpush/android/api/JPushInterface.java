// Stand-in for the JPush SDK (cn.jpush.android.api.JPushInterface): there is no push service here.
// It keeps the state the app sets (initialised, stopped, alias) in the app's own preferences, as the
// SDK keeps its settings on the device, and names the broadcast actions and extras of its receiver.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static final String PREFS = "jpush_stand_in";
    private static boolean debugMode;

    public static void setDebugMode(boolean enable) {
        debugMode = enable;
    }

    public static void init(Context context) {
        prefs(context).edit().putBoolean("inited", true).apply();
        log("init");
    }

    public static void stopPush(Context context) {
        prefs(context).edit().putBoolean("stopped", true).apply();
        log("stopPush");
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean("stopped", false).apply();
        log("resumePush");
    }

    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean("stopped", false);
    }

    /** Sets (or, with an empty alias, clears) the alias this device is pushed to. */
    public static void setAlias(Context context, int sequence, String alias) {
        if (!prefs(context).getBoolean("inited", false)) {
            Log.e("JPush", "setAlias(" + sequence + ") before init");
            return;
        }
        // The alias is stored at once. The SDK sets it on its server asynchronously and reports
        // the result through its receiver.
        prefs(context).edit().putString("alias", alias == null ? "" : alias).apply();
        log("setAlias(" + sequence + ", " + alias + ")");
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void log(String message) {
        if (debugMode) {
            Log.d("JPush", message);
        }
    }
}
