/*
 * Maps the DbSignedPreKeyRecord model onto a Realm table that has an int primary key
 * signedPreKeyId and a nullable string signedPreKeyRecord. Static helpers copy or upsert unmanaged
 * objects, build objects from a JSONObject or a JsonReader stream, write rows directly through
 * native table calls, and make detached unmanaged copies. A managed instance is bound to its row
 * through the thread-local BaseRealm.objectContext: a caller sets the realm, row and column info,
 * constructs the proxy so realm$injectObjectContext copies them into proxyState, then clears the
 * context. The accessors then read and write that row using column keys that
 * DbSignedPreKeyRecordColumnInfo resolves from the schema by column name.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.pribelia.lite.entity.database.secret.DbSignedPreKeyRecord;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclass of the model whose accessors read and write a database row instead of Java fields, so a
 * managed instance holds no field values of its own.
 */
@SuppressWarnings("all")
public class com_pribelia_lite_entity_database_secret_DbSignedPreKeyRecordRealmProxy extends DbSignedPreKeyRecord
        implements RealmObjectProxy {

    /**
     * Built once when the class loads and returned unchanged by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Assigned only in realm$injectObjectContext; every accessor depends on its column keys.
     */
    private DbSignedPreKeyRecordColumnInfo columnInfo;
    /**
     * Holds the realm, row and construction flags for this instance; a null value means no context
     * has been injected yet.
     */
    private ProxyState<DbSignedPreKeyRecord> proxyState;

    /**
     * The body relies on proxyState already being set, and the only assignment to it in this class
     * is in realm$injectObjectContext, which reads the thread-local context.
     */
    com_pribelia_lite_entity_database_secret_DbSignedPreKeyRecordRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Inserts a new row filled from every field of newObject and returns a managed proxy bound to
     * that row. A source object already in the cache returns its earlier copy instead of creating
     * a second row.
     */
    public static DbSignedPreKeyRecord copy(Realm realm, DbSignedPreKeyRecordColumnInfo columnInfo,
                                            DbSignedPreKeyRecord newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DbSignedPreKeyRecord) cachedRealmObject;
        }

        Table table = realm.getTable(DbSignedPreKeyRecord.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.signedPreKeyIdColKey, newObject.realmGet$signedPreKeyId());
        // A null string is passed on to the builder as it is; the column is nullable per the
        // schema.
        builder.addString(columnInfo.signedPreKeyRecordColKey, newObject.realmGet$signedPreKeyRecord());

        // Create the underlying object and cache it
        Row row = builder.createNewObject();
        // Binds a new proxy to the freshly created row through the thread-local object context.
        com_pribelia_lite_entity_database_secret_DbSignedPreKeyRecordRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Caching the source object lets any later copy of the same object in this operation reuse
        // this proxy.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Returns realmObject unchanged when it is already managed by this Realm file. Otherwise, with
     * update true, it looks up an existing row by signedPreKeyId and overwrites it, and with no
     * match or update false it inserts a new row via copy.
     */
    public static DbSignedPreKeyRecord copyOrUpdate(Realm realm, DbSignedPreKeyRecordColumnInfo columnInfo,
                                                    DbSignedPreKeyRecord realmObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut and are copied like unmanaged ones.
        if (realmObject instanceof RealmObjectProxy && !RealmObject.isFrozen(realmObject)) {
            RealmObjectProxy proxy = (RealmObjectProxy) realmObject;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // Managed objects may not cross threads, so a proxy owned by another thread's
                // Realm is rejected before any write happens.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" + " threads cannot be copied into this Realm instance.");
                }
                // Same file path means the object already lives here, so nothing needs to be
                // copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return realmObject;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(realmObject);
        if (cachedRealmObject != null) {
            return (DbSignedPreKeyRecord) cachedRealmObject;
        }

        com_pribelia_lite_entity_database_secret_DbSignedPreKeyRecordRealmProxy realmObjectCopy = null;
        if (update) {
            Table table = realm.getTable(DbSignedPreKeyRecord.class);
            long pkColumnKey = columnInfo.signedPreKeyIdColKey;
            long rowIndex = table.findFirstLong(pkColumnKey, realmObject.realmGet$signedPreKeyId());
            // With no row holding this key, the method falls back to inserting, so an upsert of a
            // new id creates the row.
            if (rowIndex == Table.NO_MATCH) {
                update = false;
            } else {
                try {
                    // acceptDefaultValue false makes realmSet$signedPreKeyRecord ignore writes
                    // during construction, so constructing the proxy leaves the existing row
                    // untouched until update runs.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.emptyList());
                    realmObjectCopy = new com_pribelia_lite_entity_database_secret_DbSignedPreKeyRecordRealmProxy();
                    cache.put(realmObject, realmObjectCopy);
                } finally {
                    // Clearing in finally keeps a failed construction from leaving a stale row in
                    // the thread-local context for the next object built on this thread.
                    objectContext.clear();
                }
            }
        }

        // update overwrites the found row and returns the proxy bound to it; copy inserts a fresh
        // row.
        return (update) ? update(realm, columnInfo, realmObjectCopy, realmObject, cache, flags) : copy(realm, columnInfo, realmObject, update, cache, flags);
    }

    /**
     * Produces an unmanaged copy of a managed object, returning null past maxDepth. For example,
     * with maxDepth 0 a call at depth 0 copies the object and a call at depth 1 returns null. The
     * cache maps each source object to one copy and the shallowest depth it was filled at.
     */
    public static DbSignedPreKeyRecord createDetachedCopy(DbSignedPreKeyRecord realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = (CacheData) cache.get(realmObject);
        DbSignedPreKeyRecord unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new DbSignedPreKeyRecord();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy already filled at depth 2 is reused for a request at depth 3, but a request
            // at depth 1 refills it and lowers minDepth to 1.
            if (currentDepth >= cachedObject.minDepth) {
                return (DbSignedPreKeyRecord) cachedObject.object;
            }
            unmanagedObject = (DbSignedPreKeyRecord) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();

        // Deep copy of all String, Number and RealmList objects
        unmanagedObject.realmSet$signedPreKeyId(realmObject.realmGet$signedPreKeyId());
        // Strings and ints are immutable, so assigning them directly gives the copy independent
        // values.
        unmanagedObject.realmSet$signedPreKeyRecord(realmObject.realmGet$signedPreKeyRecord());

        return unmanagedObject;
    }

    @SuppressWarnings("cast")
    public static DbSignedPreKeyRecord createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        final List<String> excludeFields = Collections.emptyList();
        DbSignedPreKeyRecord obj = null;
        if (update) {
            Table table = realm.getTable(DbSignedPreKeyRecord.class);
            long pkColumnKey = ((DbSignedPreKeyRecordColumnInfo) realm.getSchema().getColumnInfo(DbSignedPreKeyRecord.class)).signedPreKeyIdColKey;
            long rowIndex = Table.NO_MATCH;
            // A null key in the JSON skips the lookup, leaving rowIndex at NO_MATCH so the
            // creation path runs.
            if (!json.isNull("signedPreKeyId")) {
                rowIndex = table.findFirstLong(pkColumnKey, json.getLong("signedPreKeyId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(DbSignedPreKeyRecord.class), false, Collections.emptyList());
                    obj = new io.realm.com_pribelia_lite_entity_database_secret_DbSignedPreKeyRecordRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // A row can only be created with a primary key, so a missing key is rejected before
            // any row exists.
            if (!json.has("signedPreKeyId")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'signedPreKeyId'.");
            }

            // An explicit JSON null passes a null primary key to createObjectInternal.
            if (json.isNull("signedPreKeyId")) {
                obj = realm.createObjectInternal(DbSignedPreKeyRecord.class, null, true, excludeFields);
            } else {
                // The key is read as an int here, matching the int field, while the lookup above
                // reads it as a long.
                obj = realm.createObjectInternal(DbSignedPreKeyRecord.class, json.getInt("signedPreKeyId"), true, excludeFields);
            }

        }

        // An absent field leaves the column as it is; an explicit JSON null stores null.
        if (json.has("signedPreKeyRecord")) {
            if (json.isNull("signedPreKeyRecord")) {
                obj.realmSet$signedPreKeyRecord(null);
            } else {
                obj.realmSet$signedPreKeyRecord((String) json.getString("signedPreKeyRecord"));
            }
        }
        return obj;
    }

    @TargetApi(11)
    public static DbSignedPreKeyRecord createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        DbSignedPreKeyRecord obj = new DbSignedPreKeyRecord();
        boolean hasSignedPreKeyId = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("signedPreKeyId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // The null token is consumed before throwing, leaving the reader past that
                    // value.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'signedPreKeyId' to null.");
                } else {
                    obj.realmSet$signedPreKeyId((int) reader.nextInt());
                }
                hasSignedPreKeyId = true;

            }  else if (name.equals("signedPreKeyRecord")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$signedPreKeyRecord(null);
                } else {
                    obj.realmSet$signedPreKeyRecord((String) reader.nextString());
                }
            } else {
                // Names other than the two fields are skipped, so extra JSON properties are
                // ignored.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The key check comes after endObject because the key may appear anywhere in the object.
        if (!hasSignedPreKeyId) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'signedPreKeyId'.");
        }
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Writes one object straight through native table calls and returns its row key, without
     * creating a proxy. A managed object from this same Realm file returns its existing key
     * without any write, and an id that already exists throws a duplicate primary key exception.
     */
    public static long insert(Realm realm, DbSignedPreKeyRecord object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(DbSignedPreKeyRecord.class);
        long tableNativePtr = table.getNativePtr();
        DbSignedPreKeyRecordColumnInfo columnInfo = (DbSignedPreKeyRecordColumnInfo) realm.getSchema().getColumnInfo(DbSignedPreKeyRecord.class);
        long pkColumnKey = columnInfo.signedPreKeyIdColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = object.realmGet$signedPreKeyId();
        if (primaryKeyValue != null) {
            // The lookup matches on signedPreKeyId using the raw native table pointer.
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$signedPreKeyId());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$signedPreKeyId());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recording the row key lets other objects in the same batch refer to this object by key.
        cache.put(object, rowIndex);

        String realmGet$signedPreKeyRecord = object.realmGet$signedPreKeyRecord();
        // A null string is not written, so a newly created row keeps the column's initial value.
        if (realmGet$signedPreKeyRecord != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.signedPreKeyRecordColKey, rowIndex, realmGet$signedPreKeyRecord, false);
        }
        return rowIndex;
    }

    /**
     * Same as insert but an existing row with this id is reused instead of rejected. A null
     * signedPreKeyRecord is written as an explicit null so an updated row does not keep its old
     * string.
     */
    public static long insertOrUpdate(Realm realm, DbSignedPreKeyRecord object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(DbSignedPreKeyRecord.class);
        long tableNativePtr = table.getNativePtr();
        DbSignedPreKeyRecordColumnInfo columnInfo = (DbSignedPreKeyRecordColumnInfo) realm.getSchema().getColumnInfo(DbSignedPreKeyRecord.class);
        long pkColumnKey = columnInfo.signedPreKeyIdColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = object.realmGet$signedPreKeyId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$signedPreKeyId());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$signedPreKeyId());
        }
        cache.put(object, rowIndex);

        String realmGet$signedPreKeyRecord = object.realmGet$signedPreKeyRecord();
        if (realmGet$signedPreKeyRecord != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.signedPreKeyRecordColKey, rowIndex, realmGet$signedPreKeyRecord, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.signedPreKeyRecordColKey, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert: the table, native pointer and column info are resolved once and reused
     * for every object. Objects already in the cache are skipped, so a repeated object is written
     * only once per batch.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(DbSignedPreKeyRecord.class);
        long tableNativePtr = table.getNativePtr();
        DbSignedPreKeyRecordColumnInfo columnInfo = (DbSignedPreKeyRecordColumnInfo) realm.getSchema().getColumnInfo(DbSignedPreKeyRecord.class);
        long pkColumnKey = columnInfo.signedPreKeyIdColKey;
        DbSignedPreKeyRecord object = null;
        while (objects.hasNext()) {
            object = (DbSignedPreKeyRecord) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Objects already managed by this Realm file are only recorded in the cache
                    // with their existing key; their rows are not rewritten.
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = object.realmGet$signedPreKeyId();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$signedPreKeyId());
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$signedPreKeyId());
            } else {
                // A second object with an id already in the table, including one inserted earlier
                // in this batch, aborts with a duplicate key exception.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);

            String realmGet$signedPreKeyRecord = object.realmGet$signedPreKeyRecord();
            if (realmGet$signedPreKeyRecord != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.signedPreKeyRecordColKey, rowIndex, realmGet$signedPreKeyRecord, false);
            }
        }
    }

    /**
     * Batch form of insertOrUpdate: matching ids reuse the existing row, and every field is
     * written, including null strings, so each row ends up holding exactly the last object's
     * values for its id.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(DbSignedPreKeyRecord.class);
        long tableNativePtr = table.getNativePtr();
        DbSignedPreKeyRecordColumnInfo columnInfo = (DbSignedPreKeyRecordColumnInfo) realm.getSchema().getColumnInfo(DbSignedPreKeyRecord.class);
        long pkColumnKey = columnInfo.signedPreKeyIdColKey;
        DbSignedPreKeyRecord object = null;
        while (objects.hasNext()) {
            object = (DbSignedPreKeyRecord) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = object.realmGet$signedPreKeyId();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$signedPreKeyId());
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$signedPreKeyId());
            }
            cache.put(object, rowIndex);

            String realmGet$signedPreKeyRecord = object.realmGet$signedPreKeyRecord();
            if (realmGet$signedPreKeyRecord != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.signedPreKeyRecordColKey, rowIndex, realmGet$signedPreKeyRecord, false);
            } else {
                // Explicit null clears any previous string on a reused row.
                Table.nativeSetNull(tableNativePtr, columnInfo.signedPreKeyRecordColKey, rowIndex, false);
            }
        }
    }

    /**
     * Resolves this class's column keys from the live schema; the keys are what all accessors and
     * writers use.
     */
    public static DbSignedPreKeyRecordColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DbSignedPreKeyRecordColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "DbSignedPreKeyRecord";
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Describes the table the model expects: the count 2 matches the two persisted properties
     * added below.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "DbSignedPreKeyRecord", false, 2, 0);

        // Arguments: primary key, indexed, required
        builder.addPersistedProperty("", "signedPreKeyId", RealmFieldType.INTEGER, true, false, true);
        // Not primary, not indexed and not required, so this column accepts null, unlike
        // signedPreKeyId.
        builder.addPersistedProperty("", "signedPreKeyRecord", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * The internal class name is the key used to find this class in the schema when building
     * column info.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "DbSignedPreKeyRecord";
    }

    /**
     * Sets the thread-local context, constructs the proxy so it binds to row during construction,
     * then clears the context. The context must be set before the constructor runs, since the
     * proxy has no other way to receive its row.
     */
    static com_pribelia_lite_entity_database_secret_DbSignedPreKeyRecordRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(DbSignedPreKeyRecord.class), false, Collections.<String>emptyList());
        com_pribelia_lite_entity_database_secret_DbSignedPreKeyRecordRealmProxy obj = new com_pribelia_lite_entity_database_secret_DbSignedPreKeyRecordRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Overwrites every column of an existing row with newObject's values and returns realmObject,
     * the proxy already bound to that row. The primary key is written too, with the value the row
     * was found by.
     */
    static DbSignedPreKeyRecord update(Realm realm, DbSignedPreKeyRecordColumnInfo columnInfo, DbSignedPreKeyRecord realmObject, DbSignedPreKeyRecord newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(DbSignedPreKeyRecord.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.addInteger(columnInfo.signedPreKeyIdColKey, newObject.realmGet$signedPreKeyId());
        builder.addString(columnInfo.signedPreKeyRecordColKey, newObject.realmGet$signedPreKeyRecord());

        // Applies the collected values to the existing object instead of creating a row.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A deleted object or a closed realm gives "Invalid object" instead of throwing from the
        // accessors. A valid row with id 5 and a null record prints DbSignedPreKeyRecord =
        // proxy[{signedPreKeyId:5},{signedPreKeyRecord:null}].
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DbSignedPreKeyRecord = proxy[");
        stringBuilder.append("{signedPreKeyId:");
        stringBuilder.append(realmGet$signedPreKeyId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{signedPreKeyRecord:");
        stringBuilder.append(realmGet$signedPreKeyRecord() != null ? realmGet$signedPreKeyRecord() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getClassName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_pribelia_lite_entity_database_secret_DbSignedPreKeyRecordRealmProxy aDbSignedPreKeyRecord = (com_pribelia_lite_entity_database_secret_DbSignedPreKeyRecordRealmProxy) o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aDbSignedPreKeyRecord.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Proxies on the same row read at different versions are unequal, since they may see
        // different data.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getClassName();
        String otherTableName = aDbSignedPreKeyRecord.proxyState.getRow$realm().getTable().getClassName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null)
            return false;

        if (proxyState.getRow$realm().getObjectKey() != aDbSignedPreKeyRecord.proxyState.getRow$realm().getObjectKey())
            return false;

        return true;
    }

    private static final String NO_ALIAS = "";

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (DbSignedPreKeyRecordColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }


    /**
     * Holds the native column keys for the two fields, resolved by name so the accessors need no
     * name lookups.
     */
    static final class DbSignedPreKeyRecordColumnInfo extends ColumnInfo {
        long signedPreKeyIdColKey;
        long signedPreKeyRecordColKey;


        DbSignedPreKeyRecordColumnInfo(OsSchemaInfo schemaInfo) {
            // Two columns are tracked, matching the two persisted properties.
            super(2);
            final OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo(ClassNameHelper.INTERNAL_CLASS_NAME);

            this.signedPreKeyIdColKey = addColumnDetails("signedPreKeyId", "signedPreKeyId", objectSchemaInfo);
            this.signedPreKeyRecordColKey = addColumnDetails("signedPreKeyRecord", "signedPreKeyRecord", objectSchemaInfo);

        }

        /**
         * Copy constructor used by copy(boolean); the mutable flag is passed straight to
         * ColumnInfo.
         */
        DbSignedPreKeyRecordColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new DbSignedPreKeyRecordColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final DbSignedPreKeyRecordColumnInfo src = (DbSignedPreKeyRecordColumnInfo) rawSrc;
            final DbSignedPreKeyRecordColumnInfo dst = (DbSignedPreKeyRecordColumnInfo) rawDst;

            dst.signedPreKeyIdColKey = src.signedPreKeyIdColKey;
            dst.signedPreKeyRecordColKey = src.signedPreKeyRecordColKey;

        }
    }

    @Override
    public int realmGet$signedPreKeyId() {
        // Checks the realm is still usable before reading, then narrows the stored long to int.
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.signedPreKeyIdColKey);

    }
    @Override
    public void realmSet$signedPreKeyId(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'signedPreKeyId' cannot be changed after object was created.");
    }

    @Override
    public String realmGet$signedPreKeyRecord() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.signedPreKeyRecordColKey);
    }

    @Override
    public void realmSet$signedPreKeyRecord(String value) {
        if (proxyState.isUnderConstruction()) {
            // When defaults are not accepted, constructor-time assignments leave the bound row's
            // current value in place.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.signedPreKeyRecordColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.signedPreKeyRecordColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.signedPreKeyRecordColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.signedPreKeyRecordColKey, value);
    }
}
