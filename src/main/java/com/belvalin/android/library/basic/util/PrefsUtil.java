/*
 * Stores strings, booleans and a cookie list in the default SharedPreferences of the given
 * context; the cookie list is saved as one Gson JSON string. Every accessor goes through
 * getPreferences, which throws for a null context. Fixed keys back the token, cookie and flag
 * helpers.
 */
package com.belvalin.android.library.basic.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Cookie;

/*
    Prefs处理
 */
public class PrefsUtil {

    public static void putString(Context context, String key, String value) {
        if (getPreferences(context) != null) {
            SharedPreferences.Editor editor = getPreferences(context).edit();
            editor.putString(key, value);
            // apply() writes to disk in the background and returns at once; commit() is the
            // synchronous path for API levels below 9.
            if (Build.VERSION.SDK_INT >= 9)
                editor.apply();
            else
                editor.commit();
        }
    }

    public static void putList(Context context, String key, List<Cookie> cookies) {
        if (getPreferences(context) != null) {
            SharedPreferences.Editor editor = getPreferences(context).edit();
            Gson gson = new Gson();
            // The whole list is replaced under one key; a null list is written as the JSON text
            // null.
            String json = gson.toJson(cookies);
            editor.putString(key, json);
            if (Build.VERSION.SDK_INT >= 9)
                editor.apply();
            else
                editor.commit();
        }
    }

    public static void putBoolean(Context context, String key, boolean value) {
        if (getPreferences(context) != null) {
            SharedPreferences.Editor editor = getPreferences(context).edit();
            editor.putBoolean(key, value);
            if (Build.VERSION.SDK_INT >= 9)
                editor.apply();
            else
                editor.commit();
        }
    }

    public static void saveToken(Context context, String token) {
        // Token and cookies use fixed keys, so each save overwrites the previous value.
        putString(context, "QINIU_TOKEN", token);
    }

    public static void saveCookies(Context context, List<Cookie> cookies) {
        putList(context, "cookie", cookies);
    }

    public static void savePactOpen(Context context, boolean isOpenPact) {
        putBoolean(context, "isOpenPact", isOpenPact);
    }


    public static SharedPreferences getPreferences(Context context) {
        SharedPreferences preferences = null;
        if (context != null)
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
        else
            throw new NullPointerException("context不能为空");
        return preferences;
    }

    public static String getString(Context context, String key) {
        // Missing keys read as an empty string; use getStringOrDefault to tell them apart from
        // stored empty values.
        return getStringOrDefault(context, key, "");
    }

    public static String getStringOrDefault(Context context, String key, String defaultValue) {
        String result = null;
        SharedPreferences preferences = getPreferences(context);
        if (preferences != null) {
            result = preferences.getString(key, defaultValue);
        }
        return result;
    }

    public static List<Cookie> getCookies(Context context) {
        return getList(context, "cookie");
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        boolean result = false;
        SharedPreferences preferences = getPreferences(context);
        if (preferences != null) {
            result = preferences.getBoolean(key, defaultValue);
        }
        return result;
    }


    public static String getToken(Context context) {
        return getString(context, "QINIU_TOKEN");
    }


    public static List<Cookie> getList(Context context, String key) {
        List<Cookie> result = null;
        SharedPreferences preferences = getPreferences(context);
        if (preferences != null) {
            // Returns null when nothing was saved under the key, otherwise a new list parsed from
            // the stored JSON.
            String json = preferences.getString(key, null);
            if (json != null) {
                // The TypeToken keeps the List<Cookie> element type that erasure would lose, so
                // Gson builds Cookie objects rather than maps.
                Type type = new TypeToken<List<Cookie>>() {
                }.getType();
                result = new Gson().fromJson(json, type);
            }
        }
        return result;
    }

    public static boolean isPactOpen(Context context) {
        // Defaults to false until savePactOpen stores a value.
        return getBoolean(context, "isOpenPact", false);
    }

    public static void clearAll(Context context) {
        if (getPreferences(context) != null) {
            SharedPreferences.Editor editor = getPreferences(context).edit();
            // Clears every key in the default preferences file, including keys this class did not
            // write.
            editor.clear();
            if (Build.VERSION.SDK_INT >= 9)
                editor.apply();
            else
                editor.commit();
        }
    }


}
