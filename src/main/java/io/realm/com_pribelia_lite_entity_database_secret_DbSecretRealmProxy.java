/*
 * Binds the DbSecret model to a Realm table. A managed instance reads and writes its six fields
 * directly through a Row, using the column keys held in DbSecretColumnInfo. Static helpers declare
 * the expected schema and create managed objects from a JSONObject or a JsonReader stream. They
 * also copy unmanaged objects in, with copyOrUpdate choosing between copy and update by looking up
 * groupId, bulk-insert through native table calls, and build detached copies. An instance gets its
 * Realm and row from the thread-local BaseRealm.objectContext, which callers set before
 * construction and clear afterwards. groupId is the string primary key: it is written only when
 * the row is created.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.pribelia.lite.entity.database.secret.DbSecret;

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
 * Each instance stands for one managed row. Every getter, and every setter outside construction,
 * first calls checkIfValid on the owning Realm and then works on the bound Row.
 */
public class com_pribelia_lite_entity_database_secret_DbSecretRealmProxy extends DbSecret
        implements RealmObjectProxy {

    /**
     * Caches the column key of each DbSecret property, resolved by name from the live schema, so
     * accessors never look columns up by name. The two copy methods let the base class clone it as
     * mutable or immutable.
     */
    static final class DbSecretColumnInfo extends ColumnInfo {

        /**
         * One key per persisted property. Each key is filled by addColumnDetails in the schema
         * constructor and carried over field by field in copy(ColumnInfo, ColumnInfo), so adding a
         * column needs a line in both places.
         */
        long groupIdColKey;
        long uinColKey;
        long device_idColKey;
        long identity_keyColKey;
        long base_keyColKey;
        long one_time_pre_keyColKey;

        /**
         * Resolves every key against the "DbSecret" object schema. super(6) sizes the base class
         * for the six columns added below, so that count must change along with them.
         */
        DbSecretColumnInfo(OsSchemaInfo schemaInfo) {
            super(6);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DbSecret");
            this.groupIdColKey = addColumnDetails("groupId", "groupId", objectSchemaInfo);
            this.uinColKey = addColumnDetails("uin", "uin", objectSchemaInfo);
            this.device_idColKey = addColumnDetails("device_id", "device_id", objectSchemaInfo);
            this.identity_keyColKey = addColumnDetails("identity_key", "identity_key", objectSchemaInfo);
            this.base_keyColKey = addColumnDetails("base_key", "base_key", objectSchemaInfo);
            this.one_time_pre_keyColKey = addColumnDetails("one_time_pre_key", "one_time_pre_key", objectSchemaInfo);
        }

        /**
         * Copy constructor: the base class copies its own state, then copy fills this class's six
         * keys from src.
         */
        DbSecretColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new DbSecretColumnInfo(this, mutable);
        }

        /**
         * Casts both arguments to DbSecretColumnInfo, so passing any other ColumnInfo subclass
         * fails with ClassCastException.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final DbSecretColumnInfo src = (DbSecretColumnInfo) rawSrc;
            final DbSecretColumnInfo dst = (DbSecretColumnInfo) rawDst;
            dst.groupIdColKey = src.groupIdColKey;
            dst.uinColKey = src.uinColKey;
            dst.device_idColKey = src.device_idColKey;
            dst.identity_keyColKey = src.identity_keyColKey;
            dst.base_keyColKey = src.base_keyColKey;
            dst.one_time_pre_keyColKey = src.one_time_pre_keyColKey;
        }
    }

    /**
     * Built once when the class loads and returned unchanged by getExpectedObjectSchemaInfo,
     * describing the table layout this proxy reads and writes.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private static final String NO_ALIAS = "";

    /**
     * Declares groupId as a required string primary key and uin as a required integer. The other
     * four are nullable strings, and none of the six is indexed. The builder is sized for six
     * persisted and zero computed properties, matching the six addPersistedProperty calls.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "DbSecret", false, 6, 0);
        // arguments: primary key, indexed, required
        builder.addPersistedProperty(NO_ALIAS, "groupId", RealmFieldType.STRING, true, false, true);
        builder.addPersistedProperty(NO_ALIAS, "uin", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "device_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "identity_key", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "base_key", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "one_time_pre_key", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Builds column info resolved against the given schema; accessors on proxies later index rows
     * with these keys.
     */
    public static DbSecretColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DbSecretColumnInfo(schemaInfo);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * The same class name string used for the schema lookup and in ClassNameHelper.
     */
    public static String getSimpleClassName() {
        return "DbSecret";
    }

    /**
     * Both fields stay null until realm$injectObjectContext runs. Every accessor dereferences
     * them, so an instance whose context was never injected fails on first use.
     */
    private DbSecretColumnInfo columnInfo;
    private ProxyState<DbSecret> proxyState;

    /**
     * proxyState is dereferenced here, so it must already have been set by
     * realm$injectObjectContext. Marking construction finished closes the window in which setters
     * ignore the primary key and write default values.
     */
    com_pribelia_lite_entity_database_secret_DbSecretRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Takes the Realm, row, column info, default-value flag and excluded fields from this thread's
     * object context. The null check turns any later call into a no-op, so an instance is bound
     * only once.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (DbSecretColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the stored string after the validity check, so a read on a closed Realm fails before
     * the row is touched.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$groupId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.groupIdColKey);
    }

    /**
     * The primary key is fixed when the row is created. During construction the value is silently
     * dropped; afterwards the call checks the Realm and then always throws RealmException.
     */
    @Override
    public void realmSet$groupId(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'groupId' cannot be changed after object was created.");
    }

    /**
     * uin is a required integer column, so the row always yields a long and there is no null case.
     */
    @Override
    public long realmGet$uin() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.uinColKey);
    }

    /**
     * During construction the value is written only if the context accepts defaults, and then with
     * the default flag set. newProxyInstance passes false for that flag, so initial field values
     * from the model class never overwrite a row that already holds data.
     */
    @Override
    public void realmSet$uin(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The table-level setter addresses the row by its object key and takes the default
            // flag as its last argument; the row-level call after construction has no such flag.
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.uinColKey, row.getObjectKey(), value, true);
            return ;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.uinColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$device_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.device_idColKey);
    }

    /**
     * Follows the same construction rules as realmSet$uin. A null value is written with setNull,
     * which the nullable device_id column accepts.
     */
    @Override
    public void realmSet$device_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.device_idColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.device_idColKey, row.getObjectKey(), value, true);
            }
            return ;
        }
        proxyState.getRealm$realm().checkIfValid();
        // setString is given only non-null values; null goes through setNull, and the early return
        // keeps the two writes exclusive.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.device_idColKey);
            return ;
        }
        proxyState.getRow$realm().setString(columnInfo.device_idColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$identity_key() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.identity_keyColKey);
    }

    /**
     * Same pattern as realmSet$device_id, applied to the nullable identity_key column.
     */
    @Override
    public void realmSet$identity_key(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.identity_keyColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.identity_keyColKey, row.getObjectKey(), value, true);
            }
            return ;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.identity_keyColKey);
            return ;
        }
        proxyState.getRow$realm().setString(columnInfo.identity_keyColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$base_key() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.base_keyColKey);
    }

    /**
     * Same pattern as realmSet$device_id, applied to the nullable base_key column.
     */
    @Override
    public void realmSet$base_key(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.base_keyColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.base_keyColKey, row.getObjectKey(), value, true);
            }
            return ;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.base_keyColKey);
            return ;
        }
        proxyState.getRow$realm().setString(columnInfo.base_keyColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$one_time_pre_key() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.one_time_pre_keyColKey);
    }

    /**
     * Same pattern as realmSet$device_id, applied to the nullable one_time_pre_key column.
     */
    @Override
    public void realmSet$one_time_pre_key(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.one_time_pre_keyColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.one_time_pre_keyColKey, row.getObjectKey(), value, true);
            }
            return ;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.one_time_pre_keyColKey);
            return ;
        }
        proxyState.getRow$realm().setString(columnInfo.one_time_pre_keyColKey, value);
    }

    /**
     * Lets the static helpers inspect which Realm and row a proxy is bound to, for example in the
     * path and thread checks of copyOrUpdate and insert.
     */
    @Override
    @SuppressWarnings("unchecked")
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Exposes the internal class name as a constant; it matches the value returned by
     * getSimpleClassName.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "DbSecret";
    }

    /**
     * Wraps an existing row: it sets the context with no excluded fields, lets the constructor
     * pick that context up, then clears it so it cannot leak into the next object created on this
     * thread.
     */
    static com_pribelia_lite_entity_database_secret_DbSecretRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(DbSecret.class), false, Collections.<String>emptyList());
        com_pribelia_lite_entity_database_secret_DbSecretRealmProxy obj = new com_pribelia_lite_entity_database_secret_DbSecretRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * With update true, finds an existing row by groupId and wraps it; otherwise, or when no row
     * matches, it creates a new object keyed by the JSON groupId. Only fields present in the JSON
     * are then set. Example: {"groupId":"g1","uin":7} with update true and a stored g1 row changes
     * only uin to 7.
     */
    @SuppressWarnings("cast")
    public static DbSecret createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        DbSecret obj = null;
        if (update) {
            Table table = realm.getTable(DbSecret.class);
            final DbSecretColumnInfo columnInfo = (DbSecretColumnInfo) realm.getSchema().getColumnInfo(DbSecret.class);
            long pkColumnKey = columnInfo.groupIdColKey;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is true both for a missing key and for an explicit null, so either
            // case leaves rowIndex at NO_MATCH and falls through to creation.
            if (!json.isNull("groupId")) {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("groupId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                // The finally block clears the context even if proxy construction throws, so a
                // failed lookup cannot poison the next object on this thread.
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(DbSecret.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_pribelia_lite_entity_database_secret_DbSecretRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Without update, or when no row matched, a new object is created; a JSON object that
        // lacks groupId entirely is rejected.
        if (obj == null) {
            if (json.has("groupId")) {
                // An explicit JSON null requests a null primary key, which is passed on to
                // createObjectInternal as is.
                if (json.isNull("groupId")) {
                    obj = (io.realm.com_pribelia_lite_entity_database_secret_DbSecretRealmProxy) realm.createObjectInternal(DbSecret.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_pribelia_lite_entity_database_secret_DbSecretRealmProxy) realm.createObjectInternal(DbSecret.class, json.getString("groupId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'groupId'.");
            }
        }

        // uin is required: an explicit null throws, while a missing key leaves the current or
        // default value in place.
        if (json.has("uin")) {
            if (json.isNull("uin")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'uin' to null.");
            } else {
                obj.realmSet$uin((long) json.getLong("uin"));
            }
        }
        // Nullable strings: an explicit null clears the field, a value sets it, and a missing key
        // leaves it alone. The same pattern repeats for the next three fields.
        if (json.has("device_id")) {
            if (json.isNull("device_id")) {
                obj.realmSet$device_id(null);
            } else {
                obj.realmSet$device_id((String) json.getString("device_id"));
            }
        }
        if (json.has("identity_key")) {
            if (json.isNull("identity_key")) {
                obj.realmSet$identity_key(null);
            } else {
                obj.realmSet$identity_key((String) json.getString("identity_key"));
            }
        }
        if (json.has("base_key")) {
            if (json.isNull("base_key")) {
                obj.realmSet$base_key(null);
            } else {
                obj.realmSet$base_key((String) json.getString("base_key"));
            }
        }
        if (json.has("one_time_pre_key")) {
            if (json.isNull("one_time_pre_key")) {
                obj.realmSet$one_time_pre_key(null);
            } else {
                obj.realmSet$one_time_pre_key((String) json.getString("one_time_pre_key"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object into a new DbSecret, then passes it to copyToRealmOrUpdate. Any stored
     * row with the same groupId is therefore updated rather than rejected. A groupId entry counts
     * as present even when its value is null.
     */
    @TargetApi(11)
    public static DbSecret createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        final DbSecret obj = new DbSecret();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("groupId")) {
                // Only this branch sets jsonHasPrimaryKey, so the final check depends on the name
                // "groupId" appearing, whatever its value.
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$groupId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$groupId(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("uin")) {
                // The null token is consumed before the required-field error is thrown for uin.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'uin' to null.");
                } else {
                    obj.realmSet$uin((long) reader.nextLong());
                }
            } else if (name.equals("device_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$device_id((String) reader.nextString());
                } else {
                    // skipValue consumes the JSON null so the reader moves on to the next name
                    // before the field is cleared.
                    reader.skipValue();
                    obj.realmSet$device_id(null);
                }
            } else if (name.equals("identity_key")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$identity_key((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$identity_key(null);
                }
            } else if (name.equals("base_key")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$base_key((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$base_key(null);
                }
            } else if (name.equals("one_time_pre_key")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$one_time_pre_key((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$one_time_pre_key(null);
                }
            } else {
                // Names outside the schema are skipped along with their values, so extra keys in
                // the stream are tolerated.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The primary-key check runs only after endObject, so the whole object is consumed before
        // the missing-key error.
        if (jsonHasPrimaryKey) {
          return realm.copyToRealmOrUpdate(obj);
        } else {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'groupId'.");
        }
    }

    /**
     * Returns the object unchanged if it is already a live proxy in a Realm with the same path,
     * and rejects proxies owned by another thread. It reuses any copy already made in this
     * operation. Otherwise, with update true, an existing row found by groupId is overwritten; in
     * every other case a new row is created.
     */
    public static DbSecret copyOrUpdate(Realm realm, DbSecretColumnInfo columnInfo, DbSecret object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen proxies skip these checks entirely and are copied like unmanaged objects.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            io.realm.internal.RealmObjectProxy cachedRealmObject = (io.realm.internal.RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = ((io.realm.internal.RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
                // Thread ids are compared before paths, so a proxy from another thread fails even
                // when both Realms share a path.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to proxies already produced in this operation, so each
        // source is copied at most once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DbSecret) cachedRealmObject;
        }

        DbSecret realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(DbSecret.class);
            // Looks up the source's groupId; a match switches this call from creating a row to
            // updating the found one.
            long rowIndex = table.findFirstString(columnInfo.groupIdColKey, object.realmGet$groupId());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_pribelia_lite_entity_database_secret_DbSecretRealmProxy();
                    // Caches the proxy before update runs, so a later lookup of the same source in
                    // this operation returns this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // Example: with update true and a stored row whose groupId is "a", the row is overwritten.
        // With update false, or with no such row, copy inserts a new one.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Adds all six fields to an OsObjectBuilder and creates the row in one step, passing the
     * import flags through. The new row is wrapped by newProxyInstance and cached against the
     * source object.
     */
    public static DbSecret copy(Realm realm, DbSecretColumnInfo columnInfo, DbSecret newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DbSecret) cachedRealmObject;
        }

        Table table = realm.getTable(DbSecret.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.groupIdColKey, newObject.realmGet$groupId());
        builder.addInteger(columnInfo.uinColKey, newObject.realmGet$uin());
        builder.addString(columnInfo.device_idColKey, newObject.realmGet$device_id());
        builder.addString(columnInfo.identity_keyColKey, newObject.realmGet$identity_key());
        builder.addString(columnInfo.base_keyColKey, newObject.realmGet$base_key());
        builder.addString(columnInfo.one_time_pre_keyColKey, newObject.realmGet$one_time_pre_key());

        // Create the underlying object and cache it
        Row row = builder.createNewObject();
        // newProxyInstance turns default values off, so the values the builder just wrote are not
        // replaced during construction.
        com_pribelia_lite_entity_database_secret_DbSecretRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Inserts without creating proxies, writing through the native table pointer, and returns the
     * row's object key. A proxy already in a Realm at this path just returns its own key. A
     * groupId that already exists is treated as a duplicate, not updated.
     */
    public static long insert(Realm realm, DbSecret object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return cachedRealmObject.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(DbSecret.class);
        long tableNativePtr = table.getNativePtr();
        DbSecretColumnInfo columnInfo = (DbSecretColumnInfo) realm.getSchema().getColumnInfo(DbSecret.class);
        long pkColumnKey = columnInfo.groupIdColKey;
        String primaryKeyValue = object.realmGet$groupId();
        long rowIndex = Table.NO_MATCH;
        // A null key skips the lookup and goes straight to creating a row with a null primary key.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            // The clashing key is handed to Table.throwDuplicatePrimaryKeyException instead of
            // reusing the row.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The source is recorded against its row key before fields are written, so later entries
        // in the same operation can find it.
        cache.put(object, rowIndex);
        // The final false writes uin as an ordinary value, not as a default.
        Table.nativeSetLong(tableNativePtr, columnInfo.uinColKey, rowIndex, object.realmGet$uin(), false);
        String realmGet$device_id = object.realmGet$device_id();
        // A null string is not written at all, so the column keeps whatever the newly created row
        // holds.
        if (realmGet$device_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.device_idColKey, rowIndex, realmGet$device_id, false);
        }
        String realmGet$identity_key = object.realmGet$identity_key();
        if (realmGet$identity_key != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.identity_keyColKey, rowIndex, realmGet$identity_key, false);
        }
        String realmGet$base_key = object.realmGet$base_key();
        if (realmGet$base_key != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.base_keyColKey, rowIndex, realmGet$base_key, false);
        }
        String realmGet$one_time_pre_key = object.realmGet$one_time_pre_key();
        if (realmGet$one_time_pre_key != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.one_time_pre_keyColKey, rowIndex, realmGet$one_time_pre_key, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert: table, pointer and column info are resolved once for all objects.
     * Objects already in the cache are skipped, proxies at this path record their own key, and the
     * rest follow the single-object steps.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(DbSecret.class);
        long tableNativePtr = table.getNativePtr();
        DbSecretColumnInfo columnInfo = (DbSecretColumnInfo) realm.getSchema().getColumnInfo(DbSecret.class);
        long pkColumnKey = columnInfo.groupIdColKey;
        DbSecret object = null;
        while (objects.hasNext()) {
            object = (DbSecret) objects.next();
            // Skips an instance that appears again in the iterator or was handled earlier in the
            // same operation.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
                if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, cachedRealmObject.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            String primaryKeyValue = object.realmGet$groupId();
            long rowIndex = Table.NO_MATCH;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            } else {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.uinColKey, rowIndex, object.realmGet$uin(), false);
            String realmGet$device_id = object.realmGet$device_id();
            if (realmGet$device_id != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.device_idColKey, rowIndex, realmGet$device_id, false);
            }
            String realmGet$identity_key = object.realmGet$identity_key();
            if (realmGet$identity_key != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.identity_keyColKey, rowIndex, realmGet$identity_key, false);
            }
            String realmGet$base_key = object.realmGet$base_key();
            if (realmGet$base_key != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.base_keyColKey, rowIndex, realmGet$base_key, false);
            }
            String realmGet$one_time_pre_key = object.realmGet$one_time_pre_key();
            if (realmGet$one_time_pre_key != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.one_time_pre_keyColKey, rowIndex, realmGet$one_time_pre_key, false);
            }
        }
    }

    /**
     * Same steps as insert, except that an existing row with the same groupId is reused and
     * overwritten instead of being reported as a duplicate.
     */
    public static long insertOrUpdate(Realm realm, DbSecret object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return cachedRealmObject.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(DbSecret.class);
        long tableNativePtr = table.getNativePtr();
        DbSecretColumnInfo columnInfo = (DbSecretColumnInfo) realm.getSchema().getColumnInfo(DbSecret.class);
        long pkColumnKey = columnInfo.groupIdColKey;
        String primaryKeyValue = object.realmGet$groupId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // Only a missing key creates a row; a match falls through so the row's fields are
        // overwritten below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.uinColKey, rowIndex, object.realmGet$uin(), false);
        String realmGet$device_id = object.realmGet$device_id();
        if (realmGet$device_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.device_idColKey, rowIndex, realmGet$device_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.device_idColKey, rowIndex, false);
        }
        String realmGet$identity_key = object.realmGet$identity_key();
        if (realmGet$identity_key != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.identity_keyColKey, rowIndex, realmGet$identity_key, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.identity_keyColKey, rowIndex, false);
        }
        String realmGet$base_key = object.realmGet$base_key();
        if (realmGet$base_key != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.base_keyColKey, rowIndex, realmGet$base_key, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.base_keyColKey, rowIndex, false);
        }
        String realmGet$one_time_pre_key = object.realmGet$one_time_pre_key();
        if (realmGet$one_time_pre_key != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.one_time_pre_keyColKey, rowIndex, realmGet$one_time_pre_key, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.one_time_pre_keyColKey, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate: shared lookups happen once, then each object not yet cached is
     * matched by groupId, created if absent, and has all fields overwritten.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(DbSecret.class);
        long tableNativePtr = table.getNativePtr();
        DbSecretColumnInfo columnInfo = (DbSecretColumnInfo) realm.getSchema().getColumnInfo(DbSecret.class);
        long pkColumnKey = columnInfo.groupIdColKey;
        DbSecret object = null;
        while (objects.hasNext()) {
            object = (DbSecret) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
                if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, cachedRealmObject.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            String primaryKeyValue = object.realmGet$groupId();
            long rowIndex = Table.NO_MATCH;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.uinColKey, rowIndex, object.realmGet$uin(), false);
            String realmGet$device_id = object.realmGet$device_id();
            if (realmGet$device_id != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.device_idColKey, rowIndex, realmGet$device_id, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.device_idColKey, rowIndex, false);
            }
            String realmGet$identity_key = object.realmGet$identity_key();
            if (realmGet$identity_key != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.identity_keyColKey, rowIndex, realmGet$identity_key, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.identity_keyColKey, rowIndex, false);
            }
            String realmGet$base_key = object.realmGet$base_key();
            if (realmGet$base_key != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.base_keyColKey, rowIndex, realmGet$base_key, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.base_keyColKey, rowIndex, false);
            }
            String realmGet$one_time_pre_key = object.realmGet$one_time_pre_key();
            if (realmGet$one_time_pre_key != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.one_time_pre_keyColKey, rowIndex, realmGet$one_time_pre_key, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.one_time_pre_keyColKey, rowIndex, false);
            }
        }
    }

    /**
     * Builds an unmanaged DbSecret holding the same six values, or returns null for null input or
     * when currentDepth exceeds maxDepth. Each copy is cached with the shallowest depth at which
     * it was reached. Example: a copy first made at depth 2 and met again at depth 1 is refilled,
     * and minDepth becomes 1.
     */
    public static DbSecret createDetachedCopy(DbSecret realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        DbSecret unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new DbSecret();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A visit at equal or greater depth than before reuses the cached copy as it is; only
            // a shallower visit refills it.
            if (currentDepth >= cachedObject.minDepth) {
                return (DbSecret) cachedObject.object;
            }
            unmanagedObject = (DbSecret) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        unmanagedObject.realmSet$groupId(realmObject.realmGet$groupId());
        unmanagedObject.realmSet$uin(realmObject.realmGet$uin());
        unmanagedObject.realmSet$device_id(realmObject.realmGet$device_id());
        unmanagedObject.realmSet$identity_key(realmObject.realmGet$identity_key());
        unmanagedObject.realmSet$base_key(realmObject.realmGet$base_key());
        unmanagedObject.realmSet$one_time_pre_key(realmObject.realmGet$one_time_pre_key());

        return unmanagedObject;
    }

    /**
     * Writes every field of newObject, groupId included, onto the stored row and returns the
     * existing proxy realmObject. Because all six values are sent, fields that newObject leaves at
     * their defaults also replace the stored values.
     */
    static DbSecret update(Realm realm, DbSecretColumnInfo columnInfo, DbSecret realmObject, DbSecret newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(DbSecret.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.groupIdColKey, newObject.realmGet$groupId());
        builder.addInteger(columnInfo.uinColKey, newObject.realmGet$uin());
        builder.addString(columnInfo.device_idColKey, newObject.realmGet$device_id());
        builder.addString(columnInfo.identity_keyColKey, newObject.realmGet$identity_key());
        builder.addString(columnInfo.base_keyColKey, newObject.realmGet$base_key());
        builder.addString(columnInfo.one_time_pre_keyColKey, newObject.realmGet$one_time_pre_key());
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Returns "Invalid object" instead of reading when the proxy is no longer valid. Example
     * output: DbSecret = proxy[{groupId:g1},{uin:7},{device_id:null},...] with each field in
     * braces.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DbSecret = proxy[");
        stringBuilder.append("{groupId:");
        stringBuilder.append(realmGet$groupId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{uin:");
        stringBuilder.append(realmGet$uin());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{device_id:");
        stringBuilder.append(realmGet$device_id() != null ? realmGet$device_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{identity_key:");
        stringBuilder.append(realmGet$identity_key() != null ? realmGet$identity_key() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{base_key:");
        stringBuilder.append(realmGet$base_key() != null ? realmGet$base_key() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{one_time_pre_key:");
        stringBuilder.append(realmGet$one_time_pre_key() != null ? realmGet$one_time_pre_key() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Combines the Realm path, table name and object key using the 17/31 scheme, the same identity
     * that equals compares, so equal proxies hash alike. The key is folded to 32 bits: 0x100000002
     * ^ 0x1 = 0x100000003, which casts to int 3.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they share Realm path, frozen state, Realm version, table
     * name and object key; field values are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class comparison means an unmanaged DbSecret never equals a proxy, even with
        // identical field values.
        if (o == null || getClass() != o.getClass()) return false;

        com_pribelia_lite_entity_database_secret_DbSecretRealmProxy aDbSecret = (com_pribelia_lite_entity_database_secret_DbSecretRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aDbSecret.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        boolean isFrozen = proxyState.getRealm$realm().isFrozen();
        boolean otherIsFrozen = aDbSecret.proxyState.getRealm$realm().isFrozen();
        if (isFrozen != otherIsFrozen) return false;

        // The version check separates snapshots of the same row taken at different Realm versions.
        if (!proxyState.getRealm$realm().sharedRealm.getVersionID().equals(aDbSecret.proxyState.getRealm$realm().sharedRealm.getVersionID())) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aDbSecret.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getObjectKey() != aDbSecret.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

}
