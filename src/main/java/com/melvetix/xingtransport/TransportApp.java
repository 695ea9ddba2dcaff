/*
 * Application entry point that prepares process-wide services in onCreate, in this order: the
 * track client with its interval and cache size, push messaging, the Realm database's default
 * configuration, and two managers registered under string keys.
 */
package com.melvetix.xingtransport;

import android.content.Context;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.track.AMapTrackClient;
import com.melvetix.common.CommonApplication;
import com.melvetix.xingtransport.manager.LoginManager;
import com.melvetix.xingtransport.manager.TrackManager;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class TransportApp extends CommonApplication {


    /**
     * Shared across the app and null until onCreate runs.
     */
    public static AMapTrackClient trackClient;

    @Override
    public int getAppType() {
        // Which app runs on the common base; see CommonApplication.getAppType.
        return 2;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install needs the base context, so it must follow super.attachBaseContext.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        trackClient =new AMapTrackClient(getApplicationContext());
        trackClient.setInterval(10, 20);
        trackClient.setCacheSize(20);
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        Realm.init(this);
        // If the stored schema differs from version 1, Realm deletes the database file instead of
        // migrating, so local data is lost.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                .name("XingTransport.realm")
                .schemaVersion(1L)
                .deleteRealmIfMigrationNeeded()
                .build());
        registerManager("app_manager_key", new LoginManager());
        registerManager("track_manager_key", new TrackManager());
    }

    @Override
    public void onTerminate() {
        super.onTerminate();

    }

}
