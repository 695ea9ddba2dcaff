// Stand-in for Realm Java (io.realm.RealmAsyncTask): the handle that an async transaction returns.
package io.realm;

/**
 * Has no cancel(), unlike Realm's.
 */
public interface RealmAsyncTask {
}
