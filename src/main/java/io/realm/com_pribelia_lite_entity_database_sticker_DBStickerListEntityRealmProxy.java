/*
 * Maps the DBStickerListEntity model onto a database table with three columns: an integer primary
 * key `version`, a list of links to StickerEntity rows, and a boolean `isUpdate`. A proxy instance
 * reads and writes its bound row directly. Each construction site in this file first fills the
 * thread-local object context and clears it afterwards; realm$injectObjectContext reads that
 * context to attach the realm, the row and the column keys. Static methods move unmanaged objects
 * into the database. copyOrUpdate chooses copy or update by looking up the primary key, insert and
 * insertOrUpdate write rows through native table calls without building proxies, and the JSON
 * methods parse input and hand list elements to the StickerEntity proxy. An identity cache map
 * passes through every bulk operation so that each source object maps to one row and reference
 * cycles end.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.pribelia.lite.entity.database.sticker.DBStickerListEntity;
import com.pribelia.lite.entity.database.sticker.StickerEntity;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class com_pribelia_lite_entity_database_sticker_DBStickerListEntityRealmProxy extends DBStickerListEntity
    implements RealmObjectProxy {

    /**
     * Holds the column keys of the three persisted fields, resolved once against the open schema,
     * so accessors never look up columns by name.
     */
    static final class DBStickerListEntityColumnInfo extends ColumnInfo {
        long versionColKey;
        long stickerEntityColKey;
        long isUpdateColKey;

        DBStickerListEntityColumnInfo(OsSchemaInfo schemaInfo) {
            // The 3 matches the number of addColumnDetails calls below.
            super(3);
            // The class name looked up here must match INTERNAL_CLASS_NAME and the name used in
            // createExpectedObjectSchemaInfo, or no schema entry is found.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DBStickerListEntity");
            this.versionColKey = addColumnDetails("version", "version", objectSchemaInfo);
            this.stickerEntityColKey = addColumnDetails("stickerEntity", "stickerEntity", objectSchemaInfo);
            this.isUpdateColKey = addColumnDetails("isUpdate", "isUpdate", objectSchemaInfo);
        }

        /**
         * Used by copy(boolean). After the base class copies its own state, the three key fields
         * are copied by copy(src, this).
         */
        DBStickerListEntityColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new DBStickerListEntityColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final DBStickerListEntityColumnInfo src = (DBStickerListEntityColumnInfo) rawSrc;
            final DBStickerListEntityColumnInfo dst = (DBStickerListEntityColumnInfo) rawDst;
            dst.versionColKey = src.versionColKey;
            dst.stickerEntityColKey = src.stickerEntityColKey;
            dst.isUpdateColKey = src.isUpdateColKey;
        }
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "DBStickerListEntity";
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads and returned by getExpectedObjectSchemaInfo for every schema
     * check.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * columnInfo and proxyState stay null until realm$injectObjectContext runs. Every accessor
     * dereferences them, so no accessor may be called before injection.
     */
    private DBStickerListEntityColumnInfo columnInfo;
    private ProxyState<DBStickerListEntity> proxyState;
    /**
     * Caches the list wrapper built on the first read, so later reads return the same live view.
     */
    private RealmList<com.pribelia.lite.entity.database.sticker.StickerEntity> stickerEntityRealmList;

    com_pribelia_lite_entity_database_sticker_DBStickerListEntityRealmProxy() {
        // proxyState must already be set when this body runs, or this line throws
        // NullPointerException. That is why each site in this file fills the thread-local context
        // before calling new.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // The early return keeps the first injected state if this is called again.
        if (this.proxyState != null) {
            return;
        }
        // Reads what the constructing caller stored in the thread-local context: realm, row,
        // column info, default-value flag and excluded fields.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (DBStickerListEntityColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<DBStickerListEntity>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$version() {
        proxyState.getRealm$realm().checkIfValid();
        // The column is stored as a 64-bit integer, and the cast narrows it to int.
        return (int) proxyState.getRow$realm().getLong(columnInfo.versionColKey);
    }

    @Override
    public void realmSet$version(int value) {
        // While the object is being constructed, the primary key is already in the row, put there
        // by createObjectInternal or OsObjectBuilder. The write is therefore dropped.
        if (proxyState.isUnderConstruction()) {
            // do nothing.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // After construction, any write throws, even one that would store the same value.
        throw new RealmException("Primary key field 'version' cannot be changed after object was created.");
    }

    @Override
    public RealmList<com.pribelia.lite.entity.database.sticker.StickerEntity> realmGet$stickerEntity() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (stickerEntityRealmList != null) {
            return stickerEntityRealmList;
        } else {
            // On the first read, wraps the stored link list of this row. The wrapper is live, so
            // later reads see changes made elsewhere in the same realm.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.stickerEntityColKey);
            stickerEntityRealmList = new RealmList<com.pribelia.lite.entity.database.sticker.StickerEntity>(com.pribelia.lite.entity.database.sticker.StickerEntity.class, osList, proxyState.getRealm$realm());
            return stickerEntityRealmList;
        }
    }

    @Override
    public void realmSet$stickerEntity(RealmList<com.pribelia.lite.entity.database.sticker.StickerEntity> value) {
        // During construction, the value is written only when defaults are accepted and the field
        // is not excluded. In that case an unmanaged list is first turned into a list of managed
        // objects.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("stickerEntity")) {
                return;
            }
            // Example: [managed a, unmanaged b, null] becomes [a, copyToRealmOrUpdate(b), null].
            // Managed elements and nulls are kept as they are.
            if (value != null && !value.isManaged()) {
                Realm realm = (Realm) proxyState.getRealm$realm();
                RealmList<com.pribelia.lite.entity.database.sticker.StickerEntity> original = value;
                value = new RealmList<com.pribelia.lite.entity.database.sticker.StickerEntity>();
                for (com.pribelia.lite.entity.database.sticker.StickerEntity item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealmOrUpdate(item));
                    }
                }
            }
        }

        // Reached both after construction and from the construction path once its elements are
        // managed.
        proxyState.getRealm$realm().checkIfValid();
        OsList modelList = proxyState.getRow$realm().getModelList(columnInfo.stickerEntityColKey);
        // Example: the stored list has 3 links and value has 3 elements, so three setRow calls
        // overwrite slots 0 to 2 and nothing is removed.
        if (value != null && value.size() == modelList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.pribelia.lite.entity.database.sticker.StickerEntity linkedObject = value.get(i);
                // Each element is checked before its object key is read through its proxy state. A
                // failing element stops the loop, leaving earlier slots already written.
                proxyState.checkValidObject(linkedObject);
                modelList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // For different sizes, or for null, the stored links are cleared. Null leaves the list
            // empty, and any other value is appended in order. Example: 2 stored links and 4 given
            // elements give removeAll, then 4 addRow calls.
            modelList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.pribelia.lite.entity.database.sticker.StickerEntity linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                modelList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    @Override
    public boolean realmGet$isUpdate() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isUpdateColKey);
    }

    @Override
    public void realmSet$isUpdate(boolean value) {
        // During construction, the value is written through the table and the final argument true
        // marks it as a default value. Without accepted defaults the write is skipped entirely.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isUpdateColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // After construction the value is written straight to the bound row.
        proxyState.getRow$realm().setBoolean(columnInfo.isUpdateColKey, value);
    }

    /**
     * Declares the schema this proxy expects: three persisted properties and no computed ones.
     * `version` is an integer primary key and is required. `stickerEntity` is a list of links to
     * StickerEntity. `isUpdate` is a required boolean.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "DBStickerListEntity", false, 3, 0);
        builder.addPersistedProperty(NO_ALIAS, "version", RealmFieldType.INTEGER, true, false, true);
        builder.addPersistedLinkProperty(NO_ALIAS, "stickerEntity", RealmFieldType.LIST, "StickerEntity");
        builder.addPersistedProperty(NO_ALIAS, "isUpdate", RealmFieldType.BOOLEAN, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves the column keys for this class from the schema of an opened realm.
     */
    public static DBStickerListEntityColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DBStickerListEntityColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "DBStickerListEntity";
    }

    /**
     * With update true, looks for an existing row by `version` and wraps it. Otherwise it creates
     * a new row keyed by `version`. The list and `isUpdate` are then written only when their keys
     * appear in the JSON. Example: update true, the input is {"version":5,"isUpdate":true}, and
     * row 5 exists. That row is wrapped, its links are untouched because the key is absent, and
     * `isUpdate` becomes true.
     */
    @SuppressWarnings("cast")
    public static DBStickerListEntity createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Collects the fields whose construction-time values must not be stored, because they are
        // written from the JSON afterwards.
        final List<String> excludeFields = new ArrayList<String>(1);
        DBStickerListEntity obj = null;
        if (update) {
            Table table = realm.getTable(DBStickerListEntity.class);
            DBStickerListEntityColumnInfo columnInfo = (DBStickerListEntityColumnInfo) realm.getSchema().getColumnInfo(DBStickerListEntity.class);
            long pkColumnKey = columnInfo.versionColKey;
            long rowIndex = Table.NO_MATCH;
            // A null or missing `version` skips the lookup, so creation below handles it.
            if (!json.isNull("version")) {
                rowIndex = table.findFirstLong(pkColumnKey, json.getLong("version"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Wraps the found row with defaults not accepted, so setter calls during
                    // construction leave the stored values alone. The finally clears the context
                    // even if construction throws.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(DBStickerListEntity.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_pribelia_lite_entity_database_sticker_DBStickerListEntityRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // When the JSON carries `stickerEntity`, that field is excluded so that any value set
            // during construction is skipped. The field is filled from the JSON below.
            if (json.has("stickerEntity")) {
                excludeFields.add("stickerEntity");
            }
            // A missing `version` key throws. A present but null one passes null as the primary
            // key to createObjectInternal.
            if (json.has("version")) {
                if (json.isNull("version")) {
                    obj = (io.realm.com_pribelia_lite_entity_database_sticker_DBStickerListEntityRealmProxy) realm.createObjectInternal(DBStickerListEntity.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_pribelia_lite_entity_database_sticker_DBStickerListEntityRealmProxy) realm.createObjectInternal(DBStickerListEntity.class, json.getInt("version"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'version'.");
            }
        }

        if (json.has("stickerEntity")) {
            if (json.isNull("stickerEntity")) {
                obj.realmSet$stickerEntity(null);
            } else {
                // A non-null array replaces the contents. The list is cleared, then each element
                // is created or updated by the StickerEntity proxy with the same update flag and
                // appended in array order.
                obj.realmGet$stickerEntity().clear();
                JSONArray array = json.getJSONArray("stickerEntity");
                for (int i = 0; i < array.length(); i++) {
                    com.pribelia.lite.entity.database.sticker.StickerEntity item = com_pribelia_lite_entity_database_sticker_StickerEntityRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    obj.realmGet$stickerEntity().add(item);
                }
            }
        }
        if (json.has("isUpdate")) {
            // A present null is rejected. An absent key leaves the value the row already has.
            if (json.isNull("isUpdate")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isUpdate' to null.");
            } else {
                obj.realmSet$isUpdate((boolean) json.getBoolean("isUpdate"));
            }
        }
        return obj;
    }

    /**
     * Builds an unmanaged object in one pass over the stream, then stores it with
     * copyToRealmOrUpdate. A row that already has the same `version` is therefore updated, not
     * duplicated. Unknown keys are skipped. Example: {"extra":1,"version":2} skips `extra`, sets
     * version 2, then copies the object.
     */
    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static DBStickerListEntity createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        final DBStickerListEntity obj = new DBStickerListEntity();
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("version")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before the exception is thrown.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'version' to null.");
                } else {
                    obj.realmSet$version((int) reader.nextInt());
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("stickerEntity")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$stickerEntity(null);
                } else {
                    // Installs an empty unmanaged list, then reads each array element as a nested
                    // object from the same reader. Each element call consumes exactly one object.
                    obj.realmSet$stickerEntity(new RealmList<com.pribelia.lite.entity.database.sticker.StickerEntity>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.pribelia.lite.entity.database.sticker.StickerEntity item = com_pribelia_lite_entity_database_sticker_StickerEntityRealmProxy.createUsingJsonStream(realm, reader);
                        obj.realmGet$stickerEntity().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("isUpdate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isUpdate' to null.");
                } else {
                    obj.realmSet$isUpdate((boolean) reader.nextBoolean());
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked after the whole object is read, so the position of `version` among the keys does
        // not matter.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'version'.");
        }
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Wraps an existing row in a new proxy. Defaults are not accepted and no fields are excluded,
     * so construction leaves the row as it is.
     */
    static com_pribelia_lite_entity_database_sticker_DBStickerListEntityRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(DBStickerListEntity.class), false, Collections.<String>emptyList());
        io.realm.com_pribelia_lite_entity_database_sticker_DBStickerListEntityRealmProxy obj = new io.realm.com_pribelia_lite_entity_database_sticker_DBStickerListEntityRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Writes one object without building a proxy and returns its object key. A live managed object
     * from a realm at the same path returns its own key and nothing is written. A row that already
     * has this `version` makes the call throw a duplicate primary key exception.
     */
    public static long insert(Realm realm, DBStickerListEntity object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(DBStickerListEntity.class);
        long tableNativePtr = table.getNativePtr();
        DBStickerListEntityColumnInfo columnInfo = (DBStickerListEntityColumnInfo) realm.getSchema().getColumnInfo(DBStickerListEntity.class);
        long pkColumnKey = columnInfo.versionColKey;
        long rowIndex = Table.NO_MATCH;
        // The int is boxed here, so primaryKeyValue is never null and the lookup always runs.
        Object primaryKeyValue = object.realmGet$version();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$version());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$version());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The object is cached before its list is walked, so list items that lead back to this
        // object reuse this row.
        cache.put(object, rowIndex);
        RealmList<com.pribelia.lite.entity.database.sticker.StickerEntity> stickerEntityList = object.realmGet$stickerEntity();
        if (stickerEntityList != null) {
            OsList stickerEntityOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.stickerEntityColKey);
            for (com.pribelia.lite.entity.database.sticker.StickerEntity stickerEntityItem : stickerEntityList) {
                // An item already written in this batch reuses its cached key. Otherwise it is
                // inserted recursively by the StickerEntity proxy, which also adds it to the
                // cache.
                Long cacheItemIndexstickerEntity = cache.get(stickerEntityItem);
                if (cacheItemIndexstickerEntity == null) {
                    cacheItemIndexstickerEntity = com_pribelia_lite_entity_database_sticker_StickerEntityRealmProxy.insert(realm, stickerEntityItem, cache);
                }
                stickerEntityOsList.addRow(cacheItemIndexstickerEntity);
            }
        }
        // The final argument false writes `isUpdate` as a normal value, not a default.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isUpdateColKey, rowIndex, object.realmGet$isUpdate(), false);
        return rowIndex;
    }

    /**
     * Resolves the table and column keys once for the batch. Objects already in the cache are
     * skipped, so an object repeated in the iterator is written once.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(DBStickerListEntity.class);
        long tableNativePtr = table.getNativePtr();
        DBStickerListEntityColumnInfo columnInfo = (DBStickerListEntityColumnInfo) realm.getSchema().getColumnInfo(DBStickerListEntity.class);
        long pkColumnKey = columnInfo.versionColKey;
        DBStickerListEntity object = null;
        while (objects.hasNext()) {
            object = (DBStickerListEntity) objects.next();
            if(!cache.containsKey(object)) {
                // A live managed object from the same realm path is only recorded with its
                // existing key.
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = object.realmGet$version();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$version());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$version());
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                RealmList<com.pribelia.lite.entity.database.sticker.StickerEntity> stickerEntityList = object.realmGet$stickerEntity();
                if (stickerEntityList != null) {
                    OsList stickerEntityOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.stickerEntityColKey);
                    for (com.pribelia.lite.entity.database.sticker.StickerEntity stickerEntityItem : stickerEntityList) {
                        Long cacheItemIndexstickerEntity = cache.get(stickerEntityItem);
                        if (cacheItemIndexstickerEntity == null) {
                            cacheItemIndexstickerEntity = com_pribelia_lite_entity_database_sticker_StickerEntityRealmProxy.insert(realm, stickerEntityItem, cache);
                        }
                        stickerEntityOsList.addRow(cacheItemIndexstickerEntity);
                    }
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isUpdateColKey, rowIndex, object.realmGet$isUpdate(), false);
            }
        }
    }

    /**
     * Works like insert, except that a row already holding this `version` is reused and
     * overwritten instead of rejected. Its links are rewritten to match the object. Example: the
     * row has 2 links. With 2 items, setRow runs twice. With 3 items, removeAll runs and then 3
     * addRow calls. With a null list, only removeAll runs.
     */
    public static long insertOrUpdate(Realm realm, DBStickerListEntity object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(DBStickerListEntity.class);
        long tableNativePtr = table.getNativePtr();
        DBStickerListEntityColumnInfo columnInfo = (DBStickerListEntityColumnInfo) realm.getSchema().getColumnInfo(DBStickerListEntity.class);
        long pkColumnKey = columnInfo.versionColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = object.realmGet$version();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$version());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$version());
        }
        cache.put(object, rowIndex);
        // The list is opened even when the object's list is null, because an existing row may hold
        // links that must be cleared.
        OsList stickerEntityOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.stickerEntityColKey);
        RealmList<com.pribelia.lite.entity.database.sticker.StickerEntity> stickerEntityList = object.realmGet$stickerEntity();
        if (stickerEntityList != null && stickerEntityList.size() == stickerEntityOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = stickerEntityList.size();
            for (int i = 0; i < objects; i++) {
                com.pribelia.lite.entity.database.sticker.StickerEntity stickerEntityItem = stickerEntityList.get(i);
                Long cacheItemIndexstickerEntity = cache.get(stickerEntityItem);
                if (cacheItemIndexstickerEntity == null) {
                    // Nested items go through insertOrUpdate too, so existing StickerEntity rows
                    // are updated rather than rejected.
                    cacheItemIndexstickerEntity = com_pribelia_lite_entity_database_sticker_StickerEntityRealmProxy.insertOrUpdate(realm, stickerEntityItem, cache);
                }
                stickerEntityOsList.setRow(i, cacheItemIndexstickerEntity);
            }
        } else {
            stickerEntityOsList.removeAll();
            if (stickerEntityList != null) {
                for (com.pribelia.lite.entity.database.sticker.StickerEntity stickerEntityItem : stickerEntityList) {
                    Long cacheItemIndexstickerEntity = cache.get(stickerEntityItem);
                    if (cacheItemIndexstickerEntity == null) {
                        cacheItemIndexstickerEntity = com_pribelia_lite_entity_database_sticker_StickerEntityRealmProxy.insertOrUpdate(realm, stickerEntityItem, cache);
                    }
                    stickerEntityOsList.addRow(cacheItemIndexstickerEntity);
                }
             }
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isUpdateColKey, rowIndex, object.realmGet$isUpdate(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate. Table and column lookups are done once, and objects already in
     * the cache are skipped.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(DBStickerListEntity.class);
        long tableNativePtr = table.getNativePtr();
        DBStickerListEntityColumnInfo columnInfo = (DBStickerListEntityColumnInfo) realm.getSchema().getColumnInfo(DBStickerListEntity.class);
        long pkColumnKey = columnInfo.versionColKey;
        DBStickerListEntity object = null;
        while (objects.hasNext()) {
            object = (DBStickerListEntity) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = object.realmGet$version();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$version());
                }
                if (rowIndex == Table.NO_MATCH) {
                    // A missing row is created. An existing one is overwritten below with no
                    // duplicate check.
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$version());
                }
                cache.put(object, rowIndex);
                OsList stickerEntityOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.stickerEntityColKey);
                RealmList<com.pribelia.lite.entity.database.sticker.StickerEntity> stickerEntityList = object.realmGet$stickerEntity();
                if (stickerEntityList != null && stickerEntityList.size() == stickerEntityOsList.size()) {
                    // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
                    int objectsCount = stickerEntityList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        com.pribelia.lite.entity.database.sticker.StickerEntity stickerEntityItem = stickerEntityList.get(i);
                        Long cacheItemIndexstickerEntity = cache.get(stickerEntityItem);
                        if (cacheItemIndexstickerEntity == null) {
                            cacheItemIndexstickerEntity = com_pribelia_lite_entity_database_sticker_StickerEntityRealmProxy.insertOrUpdate(realm, stickerEntityItem, cache);
                        }
                        stickerEntityOsList.setRow(i, cacheItemIndexstickerEntity);
                    }
                } else {
                    // Sizes differ or the list is null: stored links are cleared, and a non-null
                    // list is appended in order.
                    stickerEntityOsList.removeAll();
                    if (stickerEntityList != null) {
                       for (com.pribelia.lite.entity.database.sticker.StickerEntity stickerEntityItem : stickerEntityList) {
                           Long cacheItemIndexstickerEntity = cache.get(stickerEntityItem);
                           if (cacheItemIndexstickerEntity == null) {
                               cacheItemIndexstickerEntity = com_pribelia_lite_entity_database_sticker_StickerEntityRealmProxy.insertOrUpdate(realm, stickerEntityItem, cache);
                           }
                           stickerEntityOsList.addRow(cacheItemIndexstickerEntity);
                       }
                    }
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isUpdateColKey, rowIndex, object.realmGet$isUpdate(), false);
            }
        }
    }

    /**
     * Makes an unmanaged copy of a managed object, following links down to maxDepth. Example: with
     * maxDepth 0, the copy gets `version` and `isUpdate` and a null list. With maxDepth 1, each
     * sticker is copied at depth 1 by the StickerEntity proxy.
     */
    public static DBStickerListEntity createDetachedCopy(DBStickerListEntity realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache maps each managed object to its copy and the smallest depth at which it was
        // reached. Shared objects therefore yield one copy.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        DBStickerListEntity unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new DBStickerListEntity();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (DBStickerListEntity)cachedObject.object;
            }
            unmanagedObject = (DBStickerListEntity)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        unmanagedObject.realmSet$version(realmObject.realmGet$version());

        // Deep copy of stickerEntity
        if (currentDepth == maxDepth) {
            // At the depth limit the list is set to null, not to an empty list.
            unmanagedObject.realmSet$stickerEntity(null);
        } else {
            RealmList<com.pribelia.lite.entity.database.sticker.StickerEntity> managedstickerEntityList = realmObject.realmGet$stickerEntity();
            RealmList<com.pribelia.lite.entity.database.sticker.StickerEntity> unmanagedstickerEntityList = new RealmList<com.pribelia.lite.entity.database.sticker.StickerEntity>();
            // The new list is attached before it is filled, so nested copies that reach this
            // object again find a complete reference.
            unmanagedObject.realmSet$stickerEntity(unmanagedstickerEntityList);
            int nextDepth = currentDepth + 1;
            int size = managedstickerEntityList.size();
            for (int i = 0; i < size; i++) {
                com.pribelia.lite.entity.database.sticker.StickerEntity item = com_pribelia_lite_entity_database_sticker_StickerEntityRealmProxy.createDetachedCopy(managedstickerEntityList.get(i), nextDepth, maxDepth, cache);
                unmanagedstickerEntityList.add(item);
            }
        }
        unmanagedObject.realmSet$isUpdate(realmObject.realmGet$isUpdate());

        return unmanagedObject;
    }

    /**
     * Overwrites the existing row that has this `version` with every field of newObject, using one
     * builder. A null list is written as an empty list. List items come from the cache, or from
     * StickerEntity copyOrUpdate with update true. The returned proxy is the one already bound to
     * the row.
     */
    static DBStickerListEntity update(Realm realm, DBStickerListEntityColumnInfo columnInfo, DBStickerListEntity realmObject, DBStickerListEntity newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(DBStickerListEntity.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo.versionColKey, newObject.realmGet$version());
        RealmList<com.pribelia.lite.entity.database.sticker.StickerEntity> stickerEntityList = newObject.realmGet$stickerEntity();
        if (stickerEntityList != null) {
            RealmList<com.pribelia.lite.entity.database.sticker.StickerEntity> stickerEntityManagedCopy = new RealmList<com.pribelia.lite.entity.database.sticker.StickerEntity>();
            for (int i = 0; i < stickerEntityList.size(); i++) {
                com.pribelia.lite.entity.database.sticker.StickerEntity stickerEntityItem = stickerEntityList.get(i);
                com.pribelia.lite.entity.database.sticker.StickerEntity cachestickerEntity = (com.pribelia.lite.entity.database.sticker.StickerEntity) cache.get(stickerEntityItem);
                if (cachestickerEntity != null) {
                    stickerEntityManagedCopy.add(cachestickerEntity);
                } else {
                    stickerEntityManagedCopy.add(com_pribelia_lite_entity_database_sticker_StickerEntityRealmProxy.copyOrUpdate(realm, (com_pribelia_lite_entity_database_sticker_StickerEntityRealmProxy.StickerEntityColumnInfo) realm.getSchema().getColumnInfo(StickerEntity.class), stickerEntityItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.stickerEntityColKey, stickerEntityManagedCopy);
        } else {
            builder.addObjectList(columnInfo.stickerEntityColKey, new RealmList<com.pribelia.lite.entity.database.sticker.StickerEntity>());
        }
        builder.addBoolean(columnInfo.isUpdateColKey, newObject.realmGet$isUpdate());
        // Finally replace the original object with the optimized one.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Creates a new row from an unmanaged object. A source object already in the cache returns its
     * proxy instead. The scalars go into the builder before the row exists, and the links are
     * added through the new proxy afterwards.
     */
    public static com.pribelia.lite.entity.database.sticker.DBStickerListEntity copy(Realm realm, DBStickerListEntityColumnInfo columnInfo, DBStickerListEntity newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DBStickerListEntity) cachedRealmObject;
        }

        Table table = realm.getTable(DBStickerListEntity.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo.versionColKey, newObject.realmGet$version());
        builder.addBoolean(columnInfo.isUpdateColKey, newObject.realmGet$isUpdate());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        io.realm.com_pribelia_lite_entity_database_sticker_DBStickerListEntityRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        RealmList<com.pribelia.lite.entity.database.sticker.StickerEntity> stickerEntityList = newObject.realmGet$stickerEntity();
        if (stickerEntityList != null) {
            RealmList<com.pribelia.lite.entity.database.sticker.StickerEntity> stickerEntityManagedCopy = realmObjectCopy.realmGet$stickerEntity();
            // The stored list is cleared before the items are appended, so the row ends with
            // exactly the source items in source order.
            stickerEntityManagedCopy.clear();
            for (int i = 0; i < stickerEntityList.size(); i++) {
                com.pribelia.lite.entity.database.sticker.StickerEntity stickerEntityItem = stickerEntityList.get(i);
                com.pribelia.lite.entity.database.sticker.StickerEntity cachestickerEntity = (com.pribelia.lite.entity.database.sticker.StickerEntity) cache.get(stickerEntityItem);
                if (cachestickerEntity != null) {
                    stickerEntityManagedCopy.add(cachestickerEntity);
                } else {
                    // The caller's update flag is passed on, so nested StickerEntity objects are
                    // updated or copied by the same rule.
                    stickerEntityManagedCopy.add(com_pribelia_lite_entity_database_sticker_StickerEntityRealmProxy.copyOrUpdate(realm, (com_pribelia_lite_entity_database_sticker_StickerEntityRealmProxy.StickerEntityColumnInfo) realm.getSchema().getColumnInfo(StickerEntity.class), stickerEntityItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * A live managed object from the same realm path is returned unchanged. One from a realm on
     * another thread throws. A source already in the cache returns its copy. Otherwise, with
     * update true, a row holding the same `version` is updated in place. With no such row, or with
     * update false, a new row is created.
     */
    public static com.pribelia.lite.entity.database.sticker.DBStickerListEntity copyOrUpdate(Realm realm, DBStickerListEntityColumnInfo columnInfo, com.pribelia.lite.entity.database.sticker.DBStickerListEntity object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmModel obj = (RealmObjectProxy) cache.get(object);
        if (obj != null) {
            return (com.pribelia.lite.entity.database.sticker.DBStickerListEntity) obj;
        }

        // canUpdate turns false when no row matches, but copy still receives the original flag for
        // nested objects.
        boolean canUpdate = update;
        if (update) {
            Table table = realm.getTable(DBStickerListEntity.class);
            long pkColumnKey = columnInfo.versionColKey;
            long rowIndex = table.findFirstLong(pkColumnKey, object.realmGet$version());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
                    obj = new io.realm.com_pribelia_lite_entity_database_sticker_DBStickerListEntityRealmProxy();
                    // Cached before update runs, so cyclic references to this source resolve to
                    // the same proxy.
                    cache.put(object, (RealmObjectProxy) obj);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, (DBStickerListEntity) obj, (DBStickerListEntity) object, cache, flags)
                        : copy(realm, columnInfo, object, update, cache, flags);
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Invalid objects, such as deleted ones, print a fixed text instead of reading their row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DBStickerListEntity = proxy[");
        stringBuilder.append("{version:");
        stringBuilder.append(realmGet$version());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{stickerEntity:");
        // The list is printed only by size. Example: DBStickerListEntity =
        // proxy[{version:3},{stickerEntity:RealmList<StickerEntity>[2]},{isUpdate:false}].
        stringBuilder.append("RealmList<StickerEntity>[").append(realmGet$stickerEntity().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isUpdate:");
        stringBuilder.append(realmGet$isUpdate());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // The hash combines realm path, table name and object key. equals also compares these
        // three, so equal proxies get equal hashes.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit object key into an int by XOR of its high and low halves.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_pribelia_lite_entity_database_sticker_DBStickerListEntityRealmProxy aDBStickerListEntity = (com_pribelia_lite_entity_database_sticker_DBStickerListEntityRealmProxy)o;

        final BaseRealm realm = proxyState.getRealm$realm();
        final BaseRealm otherRealm = aDBStickerListEntity.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path == null ? otherPath != null : !path.equals(otherPath)) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Proxies of the same row seen at different realm versions compare unequal.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aDBStickerListEntity.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        if (proxyState.getRow$realm().getObjectKey() != aDBStickerListEntity.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
