// Stand-in for Realm Java (io.realm.RealmObject): the base class of stored models; the models keep
// their data in plain public fields.
package io.realm;

public abstract class RealmObject implements RealmModel {
}
