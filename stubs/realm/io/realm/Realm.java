// Stands in for io.realm:realm-android-library, which ships only an Android native library and
// cannot run on the JVM. Written from the app's calls; only the members the app uses.
package io.realm;

import android.app.Application;
import android.content.Context;
import java.io.Closeable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * A handle on the in-memory store of one configuration. Objects that queries return are the
 * stored objects themselves, so changes made to them inside a transaction are kept; writes outside
 * a transaction of this thread are refused. copyFromRealm gives detached copies.
 */
public class Realm implements Closeable {

    public interface Transaction {
        void execute(Realm realm);
    }

    private static Context context;
    private static RealmConfiguration defaultConfiguration;
    private static final Map<String, Store> stores = new HashMap<>();

    final Store store;
    private final RealmConfiguration configuration;
    private boolean closed;

    private Realm(RealmConfiguration configuration, Store store) {
        this.configuration = configuration;
        this.store = store;
    }

    /** Records the application; a new application (a fresh data directory) starts with empty stores. */
    public static synchronized void init(Context context) {
        Context app = context instanceof Application ? context : context.getApplicationContext();
        if (app == null) {
            app = context;
        }
        if (app != Realm.context) {
            Realm.context = app;
            stores.clear();
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    static synchronized boolean isInitialized() {
        return context != null;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call Realm.init(Context) before using Realm");
        }
        return getInstance(defaultConfiguration);
    }

    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        return new Realm(configuration, stores.computeIfAbsent(configuration.name, name -> new Store()));
    }

    /**
     * Only closing is checked, unlike Realm, which also throws IllegalStateException when an
     * instance is used on a thread other than the one that opened it.
     */
    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed");
        }
    }

    /** Runs the transaction; if it throws, the store goes back to its state before it and the error is rethrown. */
    public void executeTransaction(Transaction transaction) {
        checkOpen();
        store.begin();
        try {
            transaction.execute(this);
        } catch (Throwable e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
        if (isInTransaction()) {
            store.commit();
        }
    }

    /** Runs the transaction at once on the calling thread, on its own Realm instance, closed afterwards. */
    public void executeTransactionAsync(Transaction transaction) {
        // The caller waits until the transaction ends, unlike Realm, which runs it on a background
        // thread and returns at once.
        checkOpen();
        try (Realm realm = getInstance(configuration)) {
            realm.executeTransaction(transaction);
        }
    }

    public boolean isInTransaction() {
        return store.inTransaction();
    }

    public void cancelTransaction() {
        store.cancel();
    }

    /** Every instance of a configuration shares its store, so there is nothing newer to catch up with. */
    public void refresh() {
        checkOpen();
    }

    @Override
    public void close() {
        closed = true;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    public void insertOrUpdate(RealmModel object) {
        checkOpen();
        store.put(object, new IdentityHashMap<>());
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        checkOpen();
        Map<Object, RealmModel> seen = new IdentityHashMap<>();
        for (RealmModel object : objects) {
            store.put(object, seen);
        }
    }

    /** Like insertOrUpdate, and returns the stored object. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        // An object whose class has no primary key is added as a new object here, unlike Realm,
        // which throws IllegalArgumentException for such a class.
        checkOpen();
        return (E) store.put(object, new IdentityHashMap<>());
    }

    public <E extends RealmModel> E copyFromRealm(E object) {
        // Any object is copied, whether stored or not, unlike Realm, which throws
        // IllegalArgumentException for an object it does not manage.
        return Store.copy(object, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        Map<Object, Object> seen = new IdentityHashMap<>();
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(Store.copy(object, seen));
        }
        return copies;
    }

    /** Removes every object of every class. */
    public void deleteAll() {
        checkOpen();
        store.deleteAll();
    }
}
