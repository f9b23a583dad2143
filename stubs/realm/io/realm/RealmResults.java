// Stands in for io.realm:realm-android-library, which ships only an Android native library and
// cannot run on the JVM. Written from the app's calls; only the members the app uses.
package io.realm;

import java.util.AbstractList;
import java.util.Collections;
import java.util.List;

/** The matches of a query at the time it ran; deleting them also empties this list. */
public class RealmResults<E extends RealmModel> extends AbstractList<E> {
    private final Realm realm;
    /**
     * These rows never change when the store changes later, unlike Realm's results, which are live
     * and follow later commits.
     */
    private final List<E> rows;

    RealmResults(Realm realm, List<E> rows) {
        this.realm = realm;
        this.rows = rows;
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

    /** Deletes every match from the store; false if there was none. */
    public boolean deleteAllFromRealm() {
        realm.store.checkWrite();
        if (rows.isEmpty()) {
            return false;
        }
        realm.store.delete(rows);
        rows.clear();
        return true;
    }

    /** Deletes the first match from the store; false if there was none. */
    public boolean deleteFirstFromRealm() {
        realm.store.checkWrite();
        if (rows.isEmpty()) {
            return false;
        }
        realm.store.delete(Collections.singletonList(rows.remove(0)));
        return true;
    }
}
