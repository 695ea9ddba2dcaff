/*
 * Keeps the logged-in account record in the default Realm and handles saving it and logging out.
 * saveLoginInfo copies profile fields from any stored record onto a new login result and writes it
 * asynchronously. It then calls the caller's callback and posts a LoginEvent on the Otto bus.
 * logoutAsync empties the Realm, and only after that succeeds does it stop push, clear
 * preferences, open the login screen and finish all activities. init must run before any other
 * method, because each of them uses the realm it opens.
 */
package com.melvetix.xingtransport.manager;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.belvalin.android.library.basic.BaseApplication;
import com.belvalin.android.library.basic.core.BaseManager;
import com.belvalin.android.library.basic.core.manager.SystemManager;
import com.belvalin.android.library.basic.core.manager.OttoManager;
import com.belvalin.android.library.basic.util.ActivityUtil;
import com.belvalin.android.library.basic.util.PrefsUtil;
import com.melvetix.common.entity.event.LoginEvent;
import com.melvetix.common.entity.original.LoginInfoResults;
import com.melvetix.xingtransport.TransportApp;
import com.melvetix.xingtransport.ui.LoginActivity;

import io.realm.Realm;
import io.realm.RealmAsyncTask;
import io.realm.RealmModel;

public class LoginManager extends BaseManager {
    /**
     * Looks up the manager registered on the application under this key; the cast fails if that
     * manager is not a LoginManager.
     */
    public static LoginManager getInstance() {
        return (LoginManager) TransportApp.getInstance().getManager("app_manager_key");
    }

    private Realm realm;

    @Override
    public void init(BaseApplication application) {
        // Opens the default Realm on the calling thread, and every later query and synchronous
        // write goes through it. Realm instances are confined to their thread, so calls should
        // come from this one.
        realm = Realm.getDefaultInstance();
    }

    /**
     * Receives the same object that was passed to saveLoginInfo, not a Realm-managed copy.
     */
    public interface PersistCallback<E extends RealmModel> {
        void onPersistSuccess(E result);
    }

    public RealmAsyncTask saveLoginInfo(final LoginInfoResults loginInfo, final PersistCallback<LoginInfoResults> callback) {
        // Keeps the stored profile fields so a new login result carries the earlier values; every
        // other field comes from the new result.
        if (hasLoginInfo()) {
            LoginInfoResults results = getLoginInfo();
            loginInfo.userType = results.userType;
            loginInfo.headUrl = results.headUrl;
            loginInfo.realName = results.realName;
            loginInfo.userName = results.userName;
            loginInfo.mobile = results.mobile;
        }
        // copyToRealm runs on a background Realm, and the success handler runs back on the calling
        // thread. A failed write reaches the empty error handler, so neither the callback nor the
        // event fires.
        return realm.executeTransactionAsync((bgRealm) -> bgRealm.copyToRealm(loginInfo),
                new Realm.Transaction.OnSuccess() {
                    @Override
                    public void onSuccess() {
                        LoginEvent loginEvent = new LoginEvent(loginInfo);
                        // The callback runs before the event is posted, so any navigation it
                        // starts happens before Otto subscribers hear of the login.
                        callback.onPersistSuccess(loginInfo);
                        OttoManager.getInstance().post(loginEvent);
                    }
                }, new Realm.Transaction.OnError() {
                    @Override
                    public void onError(Throwable error) {

                    }
                });
    }

    public boolean hasLoginInfo() {
        return getLoginInfo() != null;
    }

    public void logoutAsync(final Context context) {
        // The logout steps run only after the Realm has been emptied; if the delete fails, nothing
        // else happens.
        clearAsync(() -> logout(context));
    }

    private static void logout(Context context) {
        JPushInterface.stopPush(context);
        // Overwrites the alias that LoginActivity sets to the user id, using the same sequence
        // number 1.
        JPushInterface.setAlias(context, 1, "");
        PrefsUtil.clearAll(context);
        ActivityUtil.startActivity(context, LoginActivity.class);
        SystemManager.getInstance().finishAllActivities();
    }

    public void clearAsync(Realm.Transaction.OnSuccess callback) {
        // Deletes every object in the Realm on a background thread, not only login records;
        // callback runs on success and errors are dropped.
        realm.executeTransactionAsync((Realm bgRealm) -> clearRealm(bgRealm), callback, e -> ignoreError(e));
    }

    private static void ignoreError(Throwable e) {
    }

    private static void clearRealm(Realm realm) {
        realm.deleteAll();
    }

    public void setHeadUrl(String headUrl) {
        LoginInfoResults loginInfoResults = getLoginInfo();
        if (loginInfoResults != null) {
            // The record is a managed object, so the field must be changed inside a transaction on
            // this Realm's thread; with no stored record nothing happens.
            realm.beginTransaction();
            loginInfoResults.headUrl = headUrl;
            realm.commitTransaction();
        }
    }

    /*
     * 登录
     * */
    public LoginInfoResults getLoginInfo() {
        // Returns the first stored record, or null when there is none; callers treat it as the
        // single logged-in account.
        return realm.where(LoginInfoResults.class).findFirst();
    }
}
