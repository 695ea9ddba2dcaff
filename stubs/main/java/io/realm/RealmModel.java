// Stand-in for Realm Java (io.realm.RealmModel): the marker interface of the classes a Realm stores.
package io.realm;

public interface RealmModel {
}
