// Stand-in for Realm Java (io.realm.Realm): Realm's native core cannot load on the JVM. Objects are
// kept by class in this process, one store per Realm file (files directory + configuration name).
// A write transaction works on a copy of the store that commitTransaction publishes; one writer at a
// time. executeTransactionAsync runs on a worker thread and posts its callbacks on the main thread.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;

public class Realm {

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    private static final Map<String, Map<Class<?>, List<RealmModel>>> STORES = new HashMap<>();
    private static final ReentrantLock WRITE_LOCK = new ReentrantLock();
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "realm-async-transaction");
        thread.setDaemon(true);
        return thread;
    });
    private static File filesDir;
    private static RealmConfiguration defaultConfiguration;

    private final RealmConfiguration configuration;
    /** The working copy of the store while a write transaction is open, null otherwise. */
    private Map<Class<?>, List<RealmModel>> pending;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    public static synchronized void init(Context context) {
        filesDir = context.getApplicationContext().getFilesDir();
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    static synchronized File filesDir() {
        if (filesDir == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
        }
        return filesDir;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        // Unlike Realm, which hands out a reference-counted instance that is cached per thread and
        // confined to it, this stub builds a new, unconfined instance on every call, and there is
        // no close to pair with it.
        return new Realm(defaultConfiguration);
    }

    public void beginTransaction() {
        if (pending != null) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        WRITE_LOCK.lock();
        pending = new HashMap<>();
        for (Map.Entry<Class<?>, List<RealmModel>> entry : committed().entrySet()) {
            pending.put(entry.getKey(), new ArrayList<>(entry.getValue()));
        }
    }

    public void commitTransaction() {
        checkInTransaction();
        synchronized (STORES) {
            STORES.put(configuration.path, pending);
        }
        pending = null;
        WRITE_LOCK.unlock();
    }

    private void cancelTransaction() {
        checkInTransaction();
        pending = null;
        WRITE_LOCK.unlock();
    }

    public RealmAsyncTask executeTransactionAsync(final Transaction transaction,
            final Transaction.OnSuccess onSuccess, final Transaction.OnError onError) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        // Callbacks always go to the main thread here, while Realm delivers them on the looper of
        // the thread that started the transaction.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        WORKER.execute(() -> {
            Realm bgRealm = new Realm(configuration);
            bgRealm.beginTransaction();
            try {
                transaction.execute(bgRealm);
                bgRealm.commitTransaction();
            } catch (final Throwable error) {
                if (bgRealm.pending != null) {
                    bgRealm.cancelTransaction();
                }
                if (onError != null) {
                    mainHandler.post(() -> onError.onError(error));
                }
                return;
            }
            if (onSuccess != null) {
                mainHandler.post(onSuccess::onSuccess);
            }
        });
        // This task has no cancel or isCancelled, unlike Realm's RealmAsyncTask, so a started
        // transaction cannot be stopped.
        return new RealmAsyncTask() {
        };
    }

    /** Stores the object (the model has no primary key, so it is added) and returns it. */
    public <E extends RealmModel> E copyToRealm(E object) {
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        List<RealmModel> objects = pending.get(object.getClass());
        if (objects == null) {
            objects = new ArrayList<>();
            pending.put(object.getClass(), objects);
        }
        // Realm stores a copy and returns a managed proxy; this stub keeps and returns the object
        // itself, so later edits to it change the stored data outside any transaction.
        objects.add(object);
        return object;
    }

    public void deleteAll() {
        checkInTransaction();
        pending.clear();
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    List<RealmModel> objectsOf(Class<?> clazz) {
        Map<Class<?>, List<RealmModel>> store = pending != null ? pending : committed();
        List<RealmModel> objects = store.get(clazz);
        return objects == null ? Collections.<RealmModel>emptyList() : new ArrayList<>(objects);
    }

    private Map<Class<?>, List<RealmModel>> committed() {
        synchronized (STORES) {
            Map<Class<?>, List<RealmModel>> store = STORES.get(configuration.path);
            return store == null ? Collections.<Class<?>, List<RealmModel>>emptyMap() : store;
        }
    }

    private void checkInTransaction() {
        if (pending == null) {
            throw new IllegalStateException(
                    "Changing Realm data can only be done from inside a transaction.");
        }
    }
}
