/*
 * Holds app-wide settings parsed from the asset AppConfig.json. The file is a JSON array of
 * entries, each with a name, a numeric type, feed endpoint settings and third-party keys. init
 * records the wanted type, reads and parses the whole file with Gson into static fields, and logs
 * each entry's endpoint. getConfig later picks the entry whose type matches. init must run first,
 * because getConfig throws while no entries are loaded.
 */
package com.belvalin.android.library.basic.config;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvalin.android.library.basic.util.LogUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

public class AppConfig {
    private static List<Config> mConfigs;
    private static int mType;

    public static class Config {
        public String name;
        public int type;
        public FeedEntity feed;
        public ThirdEntity third;

        public static class ThirdEntity {
            public String weChatAppKey;
            public String weChatAppSecret;
        }

        public static class FeedEntity {
            public String host;
            public String feedEndPoint;
            public int timeOut;
        }
    }

    public static Config getConfig() {
        // Falls back to the first entry when no type matches; when several match, the loop keeps
        // the last one. For example, with types [1, 2, 2], mType 2 returns the third entry and
        // mType 5 returns the first.
        if (mConfigs == null || mConfigs.size() == 0) {
            throw new UnsupportedOperationException("没有初始化app配置");
        }
        Config result = mConfigs.get(0);
        for (Config c : mConfigs) {
            if (c.type == mType) {
                result = c;
            }
        }
        return result;
    }

    public static void init(Context context, int type) {
        AppConfig.mType = type;
        String config = readAppConfig(context);
        // Empty text, from a missing asset or a read failure, leaves mConfigs as it was.
        if (!TextUtils.isEmpty(config)) {
            Gson gson = new Gson();
            mConfigs = gson.fromJson(config, new TypeToken<List<Config>>() {
            }.getType());
            StringBuilder sb = new StringBuilder();
            sb.append("\n");
            for (Config c : mConfigs) {
                sb.append(c.name);
                sb.append("：");
                // The log line reads feed.feedEndPoint from every parsed entry.
                sb.append(c.feed.feedEndPoint);
                sb.append("\n");
            }
            LogUtil.debug("解析appConfig" + sb.toString());
        }
    }

    private static String readAppConfig(Context context) {

        StringBuilder jsonString = new StringBuilder();
        InputStream assetsJson;
        try {
            assetsJson = context.getAssets().open("AppConfig.json");
            InputStreamReader isr = new InputStreamReader(assetsJson, "UTF-8");
            BufferedReader reader = new BufferedReader(isr);
            String line;
            // Lines are joined with no separator, which JSON parsing does not need.
            while ((line = reader.readLine()) != null) {
                jsonString.append(line);
            }
            isr.close();
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return jsonString.toString();
    }
}
