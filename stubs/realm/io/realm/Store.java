// Stands in for io.realm:realm-android-library, which ships only an Android native library and
// cannot run on the JVM. Written from the app's calls; only the members the app uses.
package io.realm;

import io.realm.annotations.PrimaryKey;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The objects of one configuration, kept in memory and shared by every Realm opened on it. One
 * thread at a time writes, inside a transaction; the state before the transaction is kept as a
 * deep copy, which other threads read meanwhile and which cancel restores.
 */
final class Store {
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();

    private final ReentrantLock writeLock = new ReentrantLock();
    private Map<Class<?>, List<RealmModel>> tables = new HashMap<>();
    private Map<Class<?>, List<RealmModel>> committed;
    private volatile Thread writer;

    boolean inTransaction() {
        return writer == Thread.currentThread();
    }

    void begin() {
        if (inTransaction()) {
            throw new IllegalStateException("The Realm is already in a write transaction on this thread");
        }
        writeLock.lock();
        synchronized (this) {
            committed = copyTables(tables);
            writer = Thread.currentThread();
        }
    }

    void commit() {
        end(false);
    }

    void cancel() {
        end(true);
    }

    private void end(boolean rollback) {
        checkWrite();
        synchronized (this) {
            if (rollback) {
                tables = committed;
            }
            committed = null;
            writer = null;
        }
        writeLock.unlock();
    }

    void checkWrite() {
        if (!inTransaction()) {
            throw new IllegalStateException("Realm data can only be changed inside a write transaction");
        }
    }

    /** The objects of a class as this thread sees them: the live ones, or the committed state while another thread writes. */
    synchronized List<RealmModel> rows(Class<?> type) {
        Map<Class<?>, List<RealmModel>> view = writer != null && !inTransaction() ? committed : tables;
        // The stored objects themselves are returned and can be used on any thread, unlike Realm's
        // managed objects, which throw IllegalStateException off the thread whose Realm gave them.
        return new ArrayList<>(view.getOrDefault(type, Collections.emptyList()));
    }

    /** Stores obj and the objects it links to: an object with the same primary key is overwritten, else a new one is added. */
    synchronized RealmModel put(RealmModel obj, Map<Object, RealmModel> seen) {
        checkWrite();
        RealmModel done = seen.get(obj);
        if (done != null) {
            return done;
        }
        List<RealmModel> table = tables.computeIfAbsent(obj.getClass(), k -> new ArrayList<>());
        RealmModel target = find(table, obj);
        if (target == null) {
            target = newInstance(obj.getClass());
            table.add(target);
        }
        seen.put(obj, target);
        try {
            for (Field f : fields(obj.getClass())) {
                Object v = f.get(obj);
                if (v instanceof RealmList) {
                    RealmList<Object> items = new RealmList<>();
                    for (Object o : (RealmList<?>) v) {
                        items.add(o instanceof RealmModel ? put((RealmModel) o, seen) : o);
                    }
                    @SuppressWarnings("unchecked")
                    RealmList<Object> own = (RealmList<Object>) f.get(target);
                    if (own == null) {
                        own = new RealmList<>();
                    }
                    own.clear();
                    own.addAll(items);
                    f.set(target, own);
                } else {
                    f.set(target, v instanceof RealmModel ? put((RealmModel) v, seen) : v);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return target;
    }

    /** Removes the objects from the store and clears the links other stored objects hold to them. */
    synchronized void delete(Collection<? extends RealmModel> objects) {
        checkWrite();
        Set<Object> gone = Collections.newSetFromMap(new IdentityHashMap<>());
        for (RealmModel obj : objects) {
            List<RealmModel> table = tables.get(obj.getClass());
            RealmModel stored = table == null ? null : find(table, obj);
            if (stored != null) {
                gone.add(stored);
            }
        }
        try {
            for (List<RealmModel> table : tables.values()) {
                table.removeIf(gone::contains);
                for (RealmModel row : table) {
                    for (Field f : fields(row.getClass())) {
                        Object v = f.get(row);
                        if (v instanceof RealmList) {
                            ((RealmList<?>) v).removeIf(gone::contains);
                        } else if (gone.contains(v)) {
                            f.set(row, null);
                        }
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    synchronized void deleteAll() {
        checkWrite();
        tables.clear();
    }

    /** The stored object that is obj itself, or else has obj's primary key. */
    private static RealmModel find(List<RealmModel> table, RealmModel obj) {
        for (RealmModel row : table) {
            if (row == obj) {
                return row;
            }
        }
        Field key = primaryKey(obj.getClass());
        if (key == null) {
            return null;
        }
        Object value = get(key, obj);
        for (RealmModel row : table) {
            if (Objects.equals(get(key, row), value)) {
                return row;
            }
        }
        return null;
    }

    private static Map<Class<?>, List<RealmModel>> copyTables(Map<Class<?>, List<RealmModel>> from) {
        Map<Object, Object> seen = new IdentityHashMap<>();
        Map<Class<?>, List<RealmModel>> copy = new HashMap<>();
        for (Map.Entry<Class<?>, List<RealmModel>> e : from.entrySet()) {
            List<RealmModel> rows = new ArrayList<>();
            for (RealmModel row : e.getValue()) {
                rows.add(copy(row, seen));
            }
            copy.put(e.getKey(), rows);
        }
        return copy;
    }

    /** A detached deep copy: the objects it links to are copied too, each once. */
    @SuppressWarnings("unchecked")
    static <E> E copy(E obj, Map<Object, Object> seen) {
        Object done = seen.get(obj);
        if (done != null) {
            return (E) done;
        }
        E copy = newInstance((Class<E>) obj.getClass());
        seen.put(obj, copy);
        try {
            for (Field f : fields(obj.getClass())) {
                f.set(copy, copyValue(f.get(obj), seen));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return copy;
    }

    private static Object copyValue(Object v, Map<Object, Object> seen) {
        if (v instanceof RealmModel) {
            return copy(v, seen);
        }
        if (v instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object o : (RealmList<?>) v) {
                list.add(copyValue(o, seen));
            }
            return list;
        }
        if (v instanceof byte[]) {
            return ((byte[]) v).clone();
        }
        return v;
    }

    private static <E> E newInstance(Class<E> type) {
        try {
            Constructor<E> c = type.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(type.getName() + " needs a constructor without arguments", e);
        }
    }

    /** The stored fields of a class: its own and its superclasses' up to RealmObject, without static or transient ones. */
    static List<Field> fields(Class<?> type) {
        return FIELDS.computeIfAbsent(type, t -> {
            List<Field> list = new ArrayList<>();
            for (Class<?> c = t; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0 && !f.isSynthetic()) {
                        f.setAccessible(true);
                        list.add(f);
                    }
                }
            }
            return list;
        });
    }

    static Field field(Class<?> type, String name) {
        for (Field f : fields(type)) {
            if (f.getName().equals(name)) {
                return f;
            }
        }
        throw new IllegalArgumentException("Field '" + name + "' does not exist in " + type.getSimpleName());
    }

    private static Field primaryKey(Class<?> type) {
        for (Field f : fields(type)) {
            if (f.isAnnotationPresent(PrimaryKey.class)) {
                return f;
            }
        }
        return null;
    }

    static Object get(Field f, Object obj) {
        try {
            return f.get(obj);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
