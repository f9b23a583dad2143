// Stands in for io.realm:realm-android-library, which ships only an Android native library and
// cannot run on the JVM. Written from the app's calls; only the members the app uses.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Conditions on the fields of one class, all of which must hold; the matches are then sorted and
 * limited, whatever order those calls came in. Integer values compare whatever their Java type.
 */
public class RealmQuery<E extends RealmModel> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<Predicate<Object>> conditions = new ArrayList<>();
    private Comparator<Object> order;
    private long limit = -1;
    private boolean negateNext;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    /** The Realm this query reads. */
    public Realm getRealm() {
        return realm;
    }

    public RealmQuery<E> equalTo(String fieldName, Object value) {
        return add(fieldName, new Object[] {value}, v -> same(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Object value) {
        return add(fieldName, new Object[] {value}, v -> !same(v, value));
    }

    /** Matches a value equal to one of values; an empty array matches nothing. */
    public RealmQuery<E> in(String fieldName, Object[] values) {
        return add(fieldName, values, v -> {
            for (Object value : values) {
                if (same(v, value)) {
                    return true;
                }
            }
            return false;
        });
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return add(fieldName, new Object[0], Objects::nonNull);
    }

    public RealmQuery<E> lessThan(String fieldName, long value) {
        return add(fieldName, new Object[] {value}, v -> v instanceof Number && compare(v, value) < 0);
    }

    /** Negates the condition that follows. */
    public RealmQuery<E> not() {
        negateNext = true;
        return this;
    }

    /** Each call adds a sort key after those of earlier calls. */
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        Field f = Store.field(clazz, fieldName);
        Comparator<Object> byField = (a, b) -> compare(Store.get(f, a), Store.get(f, b));
        if (sortOrder == Sort.DESCENDING) {
            byField = byField.reversed();
        }
        order = order == null ? byField : order.thenComparing(byField);
        return this;
    }

    public RealmQuery<E> limit(long limit) {
        // A negative limit here means no limit, and zero gives no rows, unlike Realm, which throws
        // IllegalArgumentException for any limit below 1.
        this.limit = limit;
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, run());
    }

    public E findFirst() {
        List<E> rows = run();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public long count() {
        return run().size();
    }

    private RealmQuery<E> add(String fieldName, Object[] values, Predicate<Object> test) {
        // Only a field of the class itself is found, here and in sort; a dotted path into a linked
        // object throws IllegalArgumentException, while Realm follows such links.
        Field f = Store.field(clazz, fieldName);
        Class<?> type = boxed(f.getType());
        for (Object value : values) {
            boolean fits = value == null || type.isInstance(value)
                    || Number.class.isAssignableFrom(type) && value instanceof Number;
            if (!fits) {
                throw new IllegalArgumentException("Field '" + fieldName + "' of " + clazz.getSimpleName()
                        + " is " + f.getType().getSimpleName() + ", not " + value.getClass().getSimpleName());
            }
        }
        boolean negate = negateNext;
        negateNext = false;
        conditions.add(row -> negate != test.test(Store.get(f, row)));
        return this;
    }

    @SuppressWarnings("unchecked")
    private List<E> run() {
        List<E> out = new ArrayList<>();
        synchronized (realm.store) {
            for (RealmModel row : realm.store.rows(clazz)) {
                if (conditions.stream().allMatch(c -> c.test(row))) {
                    out.add((E) row);
                }
            }
        }
        if (order != null) {
            out.sort(order);
        }
        return limit >= 0 && out.size() > limit ? new ArrayList<>(out.subList(0, (int) limit)) : out;
    }

    private static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return compare(a, b) == 0;
        }
        return Objects.equals(a, b);
    }

    /** Orders values of one field; null comes first. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float) {
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            }
            return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        return ((Comparable) a).compareTo(b);
    }

    private static Class<?> boxed(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == boolean.class) {
            return Boolean.class;
        }
        return type == char.class ? Character.class : Number.class;
    }
}
