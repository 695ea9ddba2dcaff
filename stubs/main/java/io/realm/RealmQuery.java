// Stand-in for Realm Java (io.realm.RealmQuery): a query over the stored objects of one class.
package io.realm;

import java.util.List;

public class RealmQuery<E extends RealmModel> {
    private final Realm realm;
    private final Class<E> clazz;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    /** The first stored object of the class, or null when there is none. */
    public E findFirst() {
        List<RealmModel> objects = realm.objectsOf(clazz);
        return objects.isEmpty() ? null : clazz.cast(objects.get(0));
    }
}
