/*
 * Wraps every local read and write of the chat SDK in one Realm database: signal-style key
 * material, stickers, groups, messages, media, contacts, drafts and call logs. Creating a
 * DbManager installs the default Realm configuration, and every method then opens the default
 * instance, runs a query or a transaction, and returns the result. Most writes are delegated to
 * Realm.Transaction classes built with the input data. Suspending writes also get this manager and
 * a CancellableContinuation, and the caller resumes only when that continuation is resumed,
 * usually through returnData. Several methods call each other, such as removeGroup, which deletes
 * the group, its messages and its media, so they share the same per-thread default instance.
 */
package com.pribelia.lite.local.db

import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.util.isNotNull
import com.pribelia.base.chat.util.isNull
import com.pribelia.lite.entity.database.callog.DbCallEntity
import com.pribelia.lite.entity.database.contact.DbContactEntity
import com.pribelia.lite.entity.database.contact.DbSearchContactEntity
import com.pribelia.lite.entity.database.group.DbDraftMessageEntity
import com.pribelia.lite.entity.database.group.DbGroupEntity
import com.pribelia.lite.entity.database.group.DbMiniMemberEntity
import com.pribelia.lite.entity.database.media.DbMediaEntity
import com.pribelia.lite.entity.database.message.DbMessageAttachmentEntity
import com.pribelia.lite.entity.database.message.DbMessageEntity
import com.pribelia.lite.entity.database.secret.DbIdentityKey
import com.pribelia.lite.entity.database.secret.DbSessionStore
import com.pribelia.lite.entity.database.secret.DbSignedPreKeyRecord
import com.pribelia.lite.entity.database.sticker.DBStickerListEntity
import com.pribelia.lite.entity.database.sticker.DbEmotionEntity
import com.pribelia.lite.entity.database.sticker.DbStickerEntity
import com.pribelia.lite.entity.database.sticker.StickerEntity
import com.pribelia.lite.extension.allSafe
import com.pribelia.lite.extension.deleteAll
import com.pribelia.lite.extension.deleteFirst
import com.pribelia.lite.extension.firstSafe
import com.pribelia.lite.repository.configs.GroupConfig
import com.pribelia.lite.util.FileUtils
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.RealmList
import io.realm.Sort
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.jvm.internal.Ref

/**
 * Holds no database handle of its own; each call obtains the default Realm instance for the
 * current thread, so the configuration set in init must be in place before any method runs.
 */
class DbManager {
    val TAG: String = "__ReamlDBManager"
    /**
     * Gates the debug logging that every method does through Logger; when false, no log call is
     * made.
     */
    var isShowLog: Boolean = false

    /**
     * File name of the Realm database inside the app's files area; changing it starts an empty
     * database instead of opening the existing one.
     */
    private val REALM_DB_NAME = "SDKPribelia.realm"
    /**
     * Schema version passed to the builder. Because of deleteRealmIfMigrationNeeded, raising it or
     * changing any model class wipes the stored data instead of migrating it.
     */
    private val SCHEMA_VERSION: Int = 1

    /**
     * Runs on every construction and replaces the process-wide default configuration, so creating
     * a second DbManager resets it to the same values rather than adding a new database.
     */
    init {
        Realm.setDefaultConfiguration(
            RealmConfiguration.Builder()
                .name(REALM_DB_NAME)
                .schemaVersion(SCHEMA_VERSION.toLong())
                .deleteRealmIfMigrationNeeded()
                .build()
        )
    }

    /**
     * Resumes the suspended caller with data. The empty onCancellation lambda means that a value
     * delivered after the coroutine was cancelled is dropped without cleanup. Resuming the same
     * continuation twice throws, so each transaction may call this at most once.
     */
    internal fun <T> returnData(cancellableContinuation: CancellableContinuation<T>, data: T) {
        cancellableContinuation.resume(data) { }
    }

    /**
     * Load a local SignedPreKeyRecord.
     *
     * @param signedPreKeyId The ID of the local signed prekey record.
     * @return If found, the SignedPreKeyRecord.
     */
    fun loadSignedPreKey(signedPreKeyId: Int): DbSignedPreKeyRecord? =
        Realm.getDefaultInstance().use { realm ->
            if (isShowLog) {
                Logger.t(TAG)?.d("loadSignedPreKey")
            }
            realm.where(DbSignedPreKeyRecord::class.java)
                .equalTo("signedPreKeyId", signedPreKeyId)
                .firstSafe()
        }

    /**
     * Load all local SignedPreKeyRecords.
     *
     * @return All stored SignedPreKeyRecords.
     */
    fun loadSignedPreKeys(): List<DbSignedPreKeyRecord> =
        Realm.getDefaultInstance().use { realm ->
            if (isShowLog) {
                Logger.t(TAG)?.d("loadSignedPreKeys")
            }
            realm.where(DbSignedPreKeyRecord::class.java).allSafe()
        }

    /**
     * Deletes at most one record matching the id, through the deleteFirst extension, and returns
     * what that extension returns.
     */
    fun removeSignedPreKey(signedPreKeyId: Int) =
        Realm.getDefaultInstance().use { realm ->
            if (isShowLog) {
                Logger.t(TAG)?.d("removeSignedPreKey")
            }
            realm.where(DbSignedPreKeyRecord::class.java)
                .equalTo("signedPreKeyId", signedPreKeyId)
                .deleteFirst()

        }
    /** Stickerset */
    /**
     * Save Sticker category
     */
    fun saveEmotionListEntity(dbEmotionEntities: List<DbEmotionEntity>) {
        if (isShowLog) {
            Logger.t(TAG)?.d("saveEmotionListEntity")
        }
        // Every entity in the list is written by one transaction, so an exception inside it rolls
        // the whole batch back, and executeTransaction rethrows it.
        Realm.getDefaultInstance().use {
            it.executeTransaction(SaveEmotionListTransaction(dbEmotionEntities))
        }
    }

    /**
     * Get sticker category
     */
    fun getStickerCategory(): List<DbEmotionEntity> {
        if (isShowLog) {
            Logger.t(TAG)?.d("getStickerCategory")
        }
        return Realm.getDefaultInstance().use { realm ->
            realm.where(DbEmotionEntity::class.java)
                .sort("localPosition", Sort.ASCENDING)
                .allSafe()
        }
    }

    /**
     * Reports whether a sticker category with this server id is stored. A null id returns false
     * without opening the database.
     */
    fun checkStickerCategoryAvailable(serverId: Int?): Boolean {
        if (isShowLog) {
            Logger.t(TAG)?.d("checkStickerCategoryAvailable")
        }
        return when (serverId) {
            null -> {
                false
            }
            else -> {
                when {
                    // The instance is closed before the comparison, so only the null check of the
                    // query result decides the answer.
                    Realm.getDefaultInstance().use { realm ->
                        realm.where(DbEmotionEntity::class.java)
                            .equalTo("serverId", serverId).firstSafe()
                    } == null -> {
                        false
                    }
                    else -> {
                        true
                    }
                }

            }
        }
    }

    /**
     * True as soon as any category is flagged isDefault; the number of such rows does not matter.
     */
    fun checkDefaultStickerAvailable(): Boolean {
        if (isShowLog) {
            Logger.t(TAG)?.d("checkDefaultStickerAvailable")
        }
        return when {
            Realm.getDefaultInstance().use { realm ->
                realm.where(DbEmotionEntity::class.java)
                    .equalTo("isDefault", true).firstSafe()
            } == null -> {
                false
            }
            else -> {
                true
            }
        }
    }

    /**
     * Save Sticker
     */
    fun saveStickerListEntity(entity: DBStickerListEntity) {
        if (isShowLog) {
            Logger.t(TAG)?.d("saveStickerListEntity")
        }
        // Runs the save synchronously on the calling thread, on the default instance for that
        // thread.
        Realm.getDefaultInstance().executeTransaction(SaveStickerListTransaction(entity))
    }


    /**
     * Returns the stored isMute flag of the group, or false when no group has this id or the flag
     * is null.
     */
    fun checkIsMute(groupId: String?) =
        Realm.getDefaultInstance().use {
            if (isShowLog) {
                Logger.t(TAG)?.d("checkIsMute")
            }
            it.where(DbGroupEntity::class.java)
                .equalTo("groupId", groupId)
                    .firstSafe().let { group ->
                        (group as DbGroupEntity?)?.isMute
                    } ?: false
        }


    /**
     * Remove all old StickerEntity
     */
    fun removeAllStickers() {
        if (isShowLog) {
            Logger.t(TAG)?.d("remove all old Stickers")
        }
        // Runs the removal synchronously in its own transaction on the calling thread.
        Realm.getDefaultInstance().executeTransaction(RemoveAllStickersTransaction)
    }

    /**
     * Get Sticker entity
     */
    fun getStickerById(stickerId: String): DbStickerEntity? {
        if (isShowLog) {
            Logger.t(TAG)?.d("getStickerById")
        }
        return Realm.getDefaultInstance().use { realm ->
            realm.where(DbStickerEntity::class.java).equalTo("id", stickerId).firstSafe()
        }
    }

    /**
     * Get sticker list entity
     */
    fun getStickerEntity(): DBStickerListEntity? {
        if (isShowLog) {
            Logger.t(TAG)?.d("getStickerEntity")
        }
        return Realm.getDefaultInstance().use { realm ->
            realm.where(DBStickerListEntity::class.java).firstSafe()
        }
    }

    /**
     * Delete sticker list entity
     */
    fun clearStickerListEntity() {
        if (isShowLog) {
            Logger.t(TAG)?.d("clearStickerListEntity")
        }
        // Runs the deletion synchronously in its own transaction on the calling thread.
        Realm.getDefaultInstance().executeTransaction(ClearStickerListTransaction)
    }

    /**
     * Update sent time for recent sticker
     */
    private fun recentStickerClickTransaction(id: String?, sentTime: Long): Realm.Transaction {
        // Builds, but does not run, a transaction that stamps sentTime on the sticker with this
        // id; recentStickerClick executes it. When no sticker matches, the transaction writes
        // nothing.
        return Realm.Transaction { realm ->
            if (isShowLog) {
                Logger.t(TAG)?.d("recentStickerClick")
            }
            realm.where(DbStickerEntity::class.java).equalTo("id", id)
                .firstSafe()?.also {
                    it.sentTime = sentTime
                    realm.insertOrUpdate(it)
                }
        }
    }

    /**
     * The entity is handed to UpdateGroupEntityTransaction and written synchronously before this
     * call returns.
     */
    fun updateGroupEntity(dbGroupEntity: DbGroupEntity) {
        Realm.getDefaultInstance().use {
            if (isShowLog) {
                Logger.t(TAG)?.d("updateGroupEntity")
            }
            it.executeTransaction(UpdateGroupEntityTransaction(dbGroupEntity))
        }
    }

    /**
     * Add Media
     */

    fun saveMediaEntities(dbMediaEntities: List<DbMediaEntity>, realm: Realm) {
        // Writes nothing on its own: the realm passed in must already be inside a transaction, as
        // in insertMediaEntities. insertOrUpdate replaces rows whose primary key already exists.
        if (isShowLog) {
            Logger.t(TAG)?.d("saveMediaListToDb")
        }
        realm.insertOrUpdate(dbMediaEntities)
    }

    /**
     * Same as saveMediaEntities, in a transaction of its own.
     */
    fun insertMediaEntities(dbMediaEntities: List<DbMediaEntity>) =
        Realm.getDefaultInstance().use {
            // Opens its own transaction so callers without one can reuse saveMediaEntities.
            it.executeTransaction { realm -> saveMediaEntities(dbMediaEntities, realm) }
        }

    /**
     * Deletes outside any transaction of its own, so it works only while the thread's default
     * instance is already in a transaction. Its only caller, removeListGroup, runs it inside one,
     * and the instance returned here is the same per-thread one.
     */
    private fun removeMediaByMessageId(messageId: String?) {
        if (isShowLog) {
            Logger.t(TAG)?.d("removeMediaByMessageId")
        }
        Realm.getDefaultInstance().use {
            // Removes every media row whose messId equals the message id, not only the first.
            it.where(DbMediaEntity::class.java).equalTo("messId", messageId).findAll().deleteAllFromRealm()
        }
    }

    /**
     * The group id comes in as a Long, so removeGroup passes the String id through toLongOrNull
     * and a non-numeric id arrives here as null.
     */
    fun deletedListMediaOfGroup(groupId: Long?) =
        Realm.getDefaultInstance().use {
            if (isShowLog) {
                Logger.t(TAG)?.d("deletedListMediaOfGroup")
            }
            it.executeTransaction(DeletedListMediaOfGroupTransaction(groupId))
        }


    /**
     * Save message list, skipping encrypted text messages whose content fails the isNull check
     */
    suspend fun saveMessageListToDb(dbMessageEntities: List<DbMessageEntity>) {
        if (isShowLog) {
            Logger.t(TAG)?.d("saveMessageListToDb")
        }
        Realm.getDefaultInstance()
            .use {
                // Filtering happens inside the transaction, and the filtered list is written by
                // one insertOrUpdate, so either all surviving messages are stored or none are.
                it.executeTransaction { realm ->
                    val list = dbMessageEntities.filterNot { message ->
                        message.isEncrypted && (message.messageType == 0 || message.messageType == 8) && message.messageContent != null && message.messageContent!!.isNull()
                    }
                    // Guards the insert and the log of the full list; the filter never drops every
                    // message unless each one matches the skip rule.
                    if (list.isNotNull()) {
                        realm.insertOrUpdate(list)
                        if (isShowLog) {
                            Logger.e("saveMessageListToDb==$list")
                        }
                    }
                }
            }
    }

    /**
     * In one transaction, marks the other members' messages of the group as seen and adds the
     * given seen members to the group record.
     */
    fun updateGroupMessageSeen(dbGroupId: String?, ownerId: Long, groupSeens: RealmList<DbMiniMemberEntity>) {
        if (isShowLog) {
            Logger.t(TAG)?.d("updateGroupMessageSeen")
        }
        Realm.getDefaultInstance().executeTransaction { realm ->
            // Set status 5 on messages of other members, except those already 5 or deleted (3)
            val messages = realm.where(DbMessageEntity::class.java)
                .equalTo("messageGroupId", dbGroupId)
                .notEqualTo("messageOwnerId", ownerId)
                .notEqualTo("messageStatus", 5L)
                .notEqualTo("messageStatus", 3L)
                .allSafe()
            // The query results are managed objects, so setting the status inside the transaction
            // already persists it. The following insertOrUpdate writes the same values again.
            messages.forEach {
                it.messageStatus = 5L
            }
            // For example, messages of other owners with statuses 1, 3 and 5 leave status 1
            // changed to 5 and the other two untouched.
            realm.insertOrUpdate(messages)
            // When no group row matches, only the message statuses change.
            realm.where(DbGroupEntity::class.java).equalTo("groupId", dbGroupId)
                .firstSafe()?.also { group ->
                    group.groupSeens.addAll(groupSeens)
                    if (isShowLog) {
                        Logger.e("list blocker saveGroup 10 : ${group.groupBlocks.size}")
                    }
                    realm.insertOrUpdate(group)
                }
        }
    }

    /**
     * Returns the group's list of pinned message ids, or null when the group is missing or holds
     * no list.
     */
    fun getMessagePin(groupId: String): RealmList<String>? {
        if (isShowLog) {
            Logger.t(TAG)?.d("getMessagePin")
        }
        return Realm.getDefaultInstance().use {
            it.where(DbGroupEntity::class.java).equalTo("groupId", groupId)
                .firstSafe().let { group ->
                    (group as DbGroupEntity?)?.groupListPinMessageId
                }
        }
    }

    /**
     * The transaction gets the group id, the new ids, this manager and the continuation. The call
     * suspends until that continuation is resumed, and it stays suspended if it never is.
     */
    suspend fun updateGroupListMessagePin(groupId: String, listMessageId: List<String>): DbGroupEntity {
        return suspendCancellableCoroutine { cancellableContinuation ->
            if (isShowLog) {
                Logger.t(TAG)?.d("updateGroupListMessagePin")
            }
            // executeTransaction is synchronous, so any resume from inside the transaction happens
            // before suspendCancellableCoroutine returns, and the coroutine continues at once.
            Realm.getDefaultInstance().executeTransaction(
                UpdateGroupListMessagePinTransaction(
                    groupId,
                    listMessageId,
                    this,
                    cancellableContinuation
                )
            )
        }
    }

    /**
     * Matches on group id and the live-location type only, whatever the message status.
     */
    fun getLiveLocationMessageInGroup(groupId: String?): List<DbMessageEntity> {
        return Realm.getDefaultInstance().use {
            if (isShowLog) {
                Logger.t(TAG)?.d("getLiveLocationMessageInGroup")
            }
            // 15: live location message type
            it.where(DbMessageEntity::class.java)
                .equalTo("messageGroupId", groupId)
                .equalTo("messageType", 15)
                .allSafe()
        }
    }

    /**
     * Save single message model
     */
    suspend fun updateMessageDb(dbMessageEntity: DbMessageEntity): DbMessageEntity {
        // The transaction, not this method, decides the returned entity by resuming the
        // continuation it receives.
        return suspendCancellableCoroutine { cancellableContinuation ->
            if (isShowLog) {
                Logger.t(TAG)?.d("updateMessageDb")
            }
            Realm.getDefaultInstance().executeTransaction(
                UpdateMessageDbTransaction(
                    dbMessageEntity,
                    this,
                    cancellableContinuation
                )
            )
        }
    }


    /**
     * Get the list of messages with message status send failed
     */
    suspend fun getFailMessageByGroupId(groupId: String?, messageOwnerId: Long?): List<DbMessageEntity> {
        if (isShowLog) {
            Logger.t(TAG)?.d("getFailMessageByGroupId")
        }
        // Oldest failed or pending message first, so a retry loop resends them in creation order.
        // A null groupId or owner id matches only rows whose field is null.
        return Realm.getDefaultInstance()
            .use { realm ->
                realm.where(DbMessageEntity::class.java)
                    .equalTo("messageGroupId", groupId)
                    .equalTo("messageOwnerId", messageOwnerId)
                    .`in`("messageStatus", arrayOf(-1L, 0L))
                    .sort("messageCreatedAt", Sort.ASCENDING)
                    .allSafe()
            }
    }

    /**
     * Get message by created_at
     */
    fun getPageMessageByCreateAt(
            groupId: String?,
            createAt: Long?,
            numberOfMessage: Long
    ): List<DbMessageEntity> {
        if (isShowLog) {
            Logger.t(TAG)?.d("getPageMessageByCreateAt")
        }
        // A mutable holder that the transaction fills through listResult; the method then returns
        // whatever list the holder holds.
        val messages = Ref.ObjectRef<List<DbMessageEntity>>()
        // Starts with an empty list, so if the transaction never assigns the holder the caller
        // gets an empty list instead of a null.
        messages.element = ArrayList()
        Realm.getDefaultInstance().use {
            it.executeTransaction(
                GetPageMessageByCreateAtTransaction(
                    groupId,
                    numberOfMessage,
                    listResult = messages,
                    createAt
                )
            )
        }
        // Safe to read because executeTransaction has finished synchronously by this point.
        return messages.element
    }

    /**
     * Same suspend-and-resume pattern: the transaction resumes the continuation with the list it
     * builds for notifications.
     */
    suspend fun getMessageByGroupIdForNotification(groupId: String?): List<DbMessageEntity> =
        suspendCancellableCoroutine { cancellableContinuation ->
            Realm.getDefaultInstance()
                .use {
                    if (isShowLog) {
                        Logger.t(TAG)?.d("getMessageByGroupId")
                    }
                    it.executeTransaction(GetMessageByGroupIdForNotificationTransaction(groupId, this, cancellableContinuation))
                }
        }

    /**
     * Returns every message of the group in query order, with no sorting or status filter.
     */
    fun getMessageByGroupId(groupId: String?): List<DbMessageEntity> = Realm.getDefaultInstance()
            .use { realm ->
                if (isShowLog) {
                    Logger.t(TAG)?.d("getMessageByGroupId")
                }
                realm.where(DbMessageEntity::class.java)
                    .equalTo("messageGroupId", groupId)
                    .allSafe()
            }

    /**
     * Get message by id; for media messages without a loaded attachment, the attachment is looked up separately
     */
    fun getMessageById(messageId: String?): DbMessageEntity? {
        if (isShowLog) {
            Logger.t(TAG)?.d("getMessageById")
        }
        return Realm.getDefaultInstance().use { realm ->
            val message = realm.where(DbMessageEntity::class.java)
                .equalTo("messageId", messageId)
                .firstSafe()
            // Attachment repair applies only to the message types in this check; other types come
            // back exactly as queried.
            val messageType = message?.messageType
            if (message != null && (messageType == 2 || messageType == 4 || messageType == 3 || messageType == 12)) {
                if (message.messageAttachments?.messageId == null) {
                    // The attachment row is looked up under a derived id: a message "m1" is paired
                    // with an attachment whose messageId is "m1_attachment".
                    val attachmentId = messageId + "_attachment"
                    realm.where(DbMessageAttachmentEntity::class.java)
                        .equalTo("messageId", attachmentId)
                        .firstSafe()?.let {
                            message.messageAttachments = it
                        }
                }
            }
            // Returned even when no attachment row matched, in which case messageAttachments keeps
            // its previous value.
            message
        }
    }

    suspend fun getGroupUsingId(groupId: String?): DbGroupEntity? =
        suspendCancellableCoroutine { cancellableContinuation ->
            Realm.getDefaultInstance()
                .use {
                    if (isShowLog) {
                        Logger.t(TAG)?.d("getGroupById")
                    }
                    // Unlike the other suspending reads, this one uses executeTransactionAsync, so
                    // the transaction and the resume run on a Realm background thread. The use
                    // block closes only the caller's instance after scheduling.
                    it.executeTransactionAsync(GetGroupUsingIdTransaction(groupId, this, cancellableContinuation))
                }
        }

    /**
     * Blocking version of getGroupUsingId: it queries directly on the calling thread and returns
     * null when no group matches.
     */
    fun getGroupById(groupId: String?): DbGroupEntity? = Realm.getDefaultInstance()
            .use { realm ->
                if (isShowLog) {
                    Logger.t(TAG)?.d("getGroupById")
                }
                realm.where(DbGroupEntity::class.java)
                    .equalTo("groupId", groupId)
                    .firstSafe()
            }

    /** The draft kept for the group, or null when none was stored. */
    fun getDraftMessage(groupId: Long?): String? = Realm.getDefaultInstance().use { realm ->
        realm.where(DbDraftMessageEntity::class.java).equalTo("groupId", groupId).firstSafe()?.draftContent
    }

    /** Keeps [draftContent] as the group's draft; an empty one clears it. */
    fun saveDraftMessage(groupId: Long?, draftContent: String) = Realm.getDefaultInstance().use {
        // insertOrUpdate writes a fresh entity built from the two values, so whether it replaces
        // an older draft depends on the entity's primary key.
        it.executeTransaction { realm -> realm.insertOrUpdate(DbDraftMessageEntity(groupId, draftContent)) }
    }

    /**
     * The transaction resumes the continuation with the updated group, or with null.
     */
    suspend fun updateMuteGroupById(groupId: Long?, mute: Boolean): DbGroupEntity? {
        return suspendCancellableCoroutine { cancellableContinuation ->
            if (isShowLog) {
                Logger.t(TAG)?.d("updateMuteGroupById")
            }
            Realm.getDefaultInstance().executeTransaction(
                UpdateMuteGroupByIdTransaction(
                    groupId,
                    mute,
                    this,
                    cancellableContinuation
                )
            )
        }
    }

    /**
     * Parameter order differs from the constructor: isPin is passed last to the transaction.
     */
    suspend fun updatePinGroupById(groupId: Long?, isPin: Boolean): Boolean {
        return suspendCancellableCoroutine { cancellableContinuation ->
            if (isShowLog) {
                Logger.t(TAG)?.d("updatePinGroupById")
            }
            Realm.getDefaultInstance().executeTransaction(
                UpdatePinGroupByIdTransaction(
                    groupId,
                    this,
                    cancellableContinuation,
                    isPin
                )
            )
        }
    }

    /**
     * get group list saved DB
     */
    suspend fun getGroupListToDb(): List<DbGroupEntity> = Realm.getDefaultInstance()
            .use { realm ->
                if (isShowLog) {
                    Logger.t(TAG)?.d("getGroupListToDb")
                }
                // The second sortedWith is stable, so groups that the second comparator treats as
                // equal keep the order produced by the first sort.
                realm.where(DbGroupEntity::class.java)
                    .allSafe()
                    .sortedWith(GroupLastMessageDescComparator())
                    .sortedWith(PinnedGroupFirstComparator())
            }

    /**
     * The list is read first and the instance closed; the filter then calls getMessageById once
     * per group, so each group opens one more default instance.
     */
    fun getNonAcceptSecretGroups(firstPos: Long, lastPos: Long): List<DbGroupEntity> {
        val groups = Realm.getDefaultInstance().use { realm ->
            if (isShowLog) {
                Logger.t(TAG)?.d("getSecretGroups")
            }
            // 1: private (secret) group type
            realm.where(DbGroupEntity::class.java).equalTo("groupType", 1).allSafe()
        }
        return groups.filter { group ->
            val messageCreatedAt = getMessageById(group.groupLastMessageId)?.messageCreatedAt ?: 0L
            if (isShowLog) {
                Logger.d("getNonAcceptSecretGroups firstPos = $firstPos - messageCreatedAt = $messageCreatedAt - $lastPos")
            }
            // Keeps secret groups that have no dbSecret and whose last message time lies in the
            // inclusive range from lastPos up to firstPos. For example, with firstPos 1000 and
            // lastPos 500, times 500, 700 and 1000 pass and 1200 does not.
            group.dbSecret == null && messageCreatedAt <= firstPos && messageCreatedAt >= lastPos
        }
    }

    /**
     * Inside the time window from lastPos to firstPos, every local group missing from groupIds is
     * removed. Groups outside the window, or secret groups without dbSecret, are never touched
     * here.
     */
    suspend fun removeDeletedGroup(groupIds: List<String>, firstPos: Long, lastPos: Long) {
        if (isShowLog) {
            Logger.t(TAG)?.d("removeDeletedSecretGroup")
        }
        // Works on the sorted list from getGroupListToDb, so groups are removed in that order; the
        // order does not change which groups are removed.
        getGroupListToDb().filter { group ->
            val messageCreatedAt = getMessageById(group.groupLastMessageId)?.messageCreatedAt ?: 0L
            if (isShowLog) {
                Logger.d("removeDeletedAcceptedSecretGroup $firstPos - $messageCreatedAt - $lastPos")
            }
            // Secret groups not yet accepted are kept
            !(group.groupType == 1 && group.dbSecret == null) && messageCreatedAt <= firstPos && messageCreatedAt >= lastPos
        }.forEach { group ->
            if (groupIds.firstOrNull { it == group.groupId } == null) {
                // Runs the full removeGroup cleanup for each group in turn, so each group's files,
                // row, messages and media go before the next group starts.
                removeGroup(group.groupId)
            }
        }
    }

    /**
     * Deletes the group's secret files first, then the group row, its messages and its media, each
     * in its own transaction, so a failure partway leaves the earlier steps done.
     */
    suspend fun removeGroup(groupId: String?) {
        if (isShowLog) {
            Logger.t(TAG)?.d("removeGroup $groupId")
        }
        // Has to run before deleteGroupById, because the secret check reads the group row; once
        // that row is gone the check is false and the files would stay on disk.
        if (isSecretGroup(groupId)) {
            getMessageByGroupId(groupId).forEach { message ->
                message.messageId?.let { messageId ->
                    com.blankj.utilcode.util.FileUtils.deleteAllInDir(FileUtils.getSecretFolderPath() + "/" + messageId)
                    com.blankj.utilcode.util.FileUtils.delete(FileUtils.getSecretFolderPath() + "/" + messageId)
                }
            }
        }
        // Suspends until DeleteMessageByGroupId's continuation is resumed, so media deletion waits
        // for the messages to be removed.
        deleteGroupById(groupId)
        deleteMessageByGroupId(groupId)
        // A group id such as "42" becomes 42L; a non-numeric id becomes null before it reaches the
        // media delete.
        deletedListMediaOfGroup(groupId?.toLongOrNull())
    }

    /**
     * Remove all groups whose id is not in the given list, with their messages and media
     */
    suspend fun removeListGroup(groupIds: Array<String>): Boolean {
        // Everything runs inside one synchronous transaction, and the continuation is resumed with
        // true at its end. An exception before that rolls back the deletions made through this
        // instance and leaves the caller suspended.
        return suspendCancellableCoroutine { cancellableContinuation ->
            Realm.getDefaultInstance().executeTransaction { realm ->
                if (isShowLog) {
                    Logger.t(TAG)?.d("removeListGroup")
                }
                // Selects every group whose id is not in the kept list; an empty array selects all
                // groups.
                val groups = realm.where(DbGroupEntity::class.java).not().`in`("groupId", groupIds).findAll()
                // The filter only limits message, file and media cleanup: secret groups without
                // dbSecret keep their messages, but they remain in groups and are removed by
                // deleteAllFromRealm below.
                groups.filter { !(it.groupType == 1 && it.dbSecret == null) }.forEach { group ->
                    getMessageByGroupId(group.groupId).forEach { message ->
                        message.messageId?.let { messageId ->
                            if (group.groupType == 1) {
                                com.blankj.utilcode.util.FileUtils.deleteAllInDir(FileUtils.getSecretFolderPath() + "/" + messageId)
                                com.blankj.utilcode.util.FileUtils.delete(FileUtils.getSecretFolderPath() + "/" + messageId)
                            }
                            // Runs inside the surrounding transaction, which it depends on because
                            // it opens none of its own.
                            removeMediaByMessageId(messageId)
                            // Gets the same per-thread instance that is already in the
                            // transaction, so this delete joins it rather than needing one of its
                            // own.
                            Realm.getDefaultInstance().use {
                                it.where(DbMessageEntity::class.java).equalTo("messageId", messageId).deleteAll()
                            }
                        }
                    }
                }
                // Deletes the group rows last, after their messages were read through
                // getMessageByGroupId, which queries by the group id.
                groups.deleteAllFromRealm()
                returnData(cancellableContinuation, true)
            }
        }
    }

    /**
     * Pagination Group order by last message time
     * @param config Group config
     * @param isLoadPin check list is load pin or not
     */
    suspend fun getPageGroupByLastMessage(config: GroupConfig?, isLoadPin: Boolean?): ArrayList<DbGroupEntity> {
        if (isShowLog) {
            Logger.t(TAG)?.d("getPageMessageByCreateAt")
        }
        // Filled in place by the transaction, which receives the list together with the paging
        // config and the pin flag.
        val groups = arrayListOf<DbGroupEntity>()
        Realm.getDefaultInstance().use {
            it.executeTransaction(
                GetPageGroupByLastMessageTransaction(
                    isLoadPin,
                    config,
                    groups,
                    this
                )
            )
        }
        // Already filled, since executeTransaction returned synchronously; otherwise empty.
        return groups
    }


    suspend fun saveSearchContact(entity: DbSearchContactEntity) {
        if (isShowLog) {
            Logger.t(TAG)?.d("saveSearchContact")
        }
        // Despite being suspend, it runs the transaction synchronously on the calling thread and
        // never suspends.
        Realm.getDefaultInstance().executeTransaction(SaveSearchContactTransaction(entity))
    }


    fun getSearchContact(): List<DbSearchContactEntity> {
        if (isShowLog) {
            Logger.t(TAG)?.d("getSearchContact")
        }
        return Realm.getDefaultInstance().use { realm ->
            realm.where(DbSearchContactEntity::class.java).allSafe()
        }
    }

    /**
     * Deletes all saved search contacts, then resumes with whether any are still counted
     * afterwards, so the value is true only when rows remain.
     */
    suspend fun deleteLocalContactSearch(): Boolean {
        return suspendCancellableCoroutine { cancellableContinuation ->
            if (isShowLog) {
                Logger.t(TAG)?.d("deleteLocalContactSearch")
            }
            Realm.getDefaultInstance().executeTransaction {
                it.where(DbSearchContactEntity::class.java).deleteAll()
                // The count is taken inside the same transaction, so it already reflects the
                // deleteAll made just before.
                returnData(cancellableContinuation, (it.where(DbSearchContactEntity::class.java).count() > 0))
            }
        }
    }

    suspend fun insertMessageAfterCreate(
            messageType: String?,
            messageEntity: DbMessageEntity,
            groupId: String?
    ): DbMessageEntity {
        return suspendCancellableCoroutine { cancellableContinuation ->
            if (isShowLog) {
                Logger.t(TAG)?.d("insertMessageAfterCreate")
            }
            // The transaction receives no continuation; this method resumes right after it
            // completes with the same entity object it was given.
            Realm.getDefaultInstance().use {
                it.executeTransaction(InsertMessageAfterCreateTransaction(messageEntity, groupId, messageType, this))
                returnData(cancellableContinuation, messageEntity)
            }
        }
    }

    suspend fun getMessageUsingId(messageId: String?): DbMessageEntity? =
        suspendCancellableCoroutine { cancellableContinuation ->
            Realm.getDefaultInstance()
                .use {
                    if (isShowLog) {
                        Logger.t(TAG)?.d("getMessageUsingId")
                    }
                    // The transaction looks the message up and resumes the continuation with the
                    // result, which may be null.
                    it.executeTransaction(GetMessageUsingIdTransaction(messageId, this, cancellableContinuation))
                }
        }

    suspend fun insertMessageAndUpdateGroup(dbMessageEntity: DbMessageEntity, messageText: String?): Boolean {
        return suspendCancellableCoroutine { cancellableContinuation ->
            if (isShowLog) {
                Logger.t(TAG)?.d("insertMessageAndUpdateGroup")
            }
            Realm.getDefaultInstance().use {
                // Stores the message and updates its group in one transaction, so both writes
                // succeed or fail together.
                it.executeTransaction(InsertMessageAndUpdateGroupTransaction(dbMessageEntity, messageText, this, cancellableContinuation))
            }
        }
    }

    /**
     * Returns every stored contact, with the same query as getAllLocalContacts but without
     * logging.
     */
    fun getAllUser(): List<DbContactEntity> = Realm.getDefaultInstance().use { realm ->
        realm.where(DbContactEntity::class.java).allSafe()
    }

    fun getLocalContactsValid(): List<DbContactEntity> {

        if (isShowLog) {
            Logger.t(TAG)?.d("getLocalContactsValid")
        }
        // Filled by GetLocalContactsValidTransaction; it starts as an empty list so a transaction
        // that sets nothing yields an empty result.
        val listValid = Ref.ObjectRef<List<DbContactEntity>>()
        listValid.element = emptyList()
        Realm.getDefaultInstance().use {
            it.executeTransaction(GetLocalContactsValidTransaction(listValid))
        }
        return listValid.element
    }

    fun getAllLocalContacts(): List<DbContactEntity> {
        if (isShowLog) {
            Logger.t(TAG)?.d("getAllLocalContacts")
        }
        return Realm.getDefaultInstance().use { realm ->
            realm.where(DbContactEntity::class.java).allSafe()
        }
    }

    fun getListContactRegistered(): List<DbContactEntity> = Realm.getDefaultInstance().use { realm ->
        if (isShowLog) {
            Logger.t(TAG)?.d("getListContactRegistered")
        }
        realm.where(DbContactEntity::class.java).equalTo("isRegistered", true).allSafe()
    }

    suspend fun getListContactNotRegister(): List<DbContactEntity> = Realm.getDefaultInstance().use { realm ->
        if (isShowLog) {
            Logger.t(TAG)?.d("getListContactNotRegister")
        }
        // notEqualTo true also matches rows where isRegistered is false or null, so this is the
        // complement of getListContactRegistered.
        realm.where(DbContactEntity::class.java).notEqualTo("isRegistered", true).allSafe()
    }

    /**
     * The transaction gets the contacts, this manager and the continuation, and decides the
     * Boolean it resumes with.
     */
    suspend fun saveContact(contacts: List<DbContactEntity>): Boolean {
        return suspendCancellableCoroutine { cancellableContinuation ->
            if (isShowLog) {
                Logger.t(TAG)?.d("saveContact")
            }
            Realm.getDefaultInstance().executeTransaction(
                SaveContactTransaction(
                    contacts,
                    this,
                    cancellableContinuation
                )
            )
        }
    }

    /**
     * Collects the distinct member ids of up to groupLimit groups that are not one-to-many, then
     * loads the contacts with those ids. For example, groups with members [1, 2] and [2, 3] give
     * ids [1, 2, 3].
     */
    suspend fun getRecentContact(groupLimit: Long): List<DbContactEntity> {
        if (isShowLog) {
            Logger.t(TAG)?.d("getRecentContact")
        }
        // Kept as a list with a contains check instead of a set; the check makes each member id
        // appear once.
        val listRecentMembers = ArrayList<Long?>()
        return Realm.getDefaultInstance().use { realm ->
            // 2: one-to-many group type, excluded
            realm.where(DbGroupEntity::class.java).notEqualTo("groupType", 2).limit(groupLimit).allSafe()
                .forEach { group ->
                    group.groupMember.forEach {
                        if (!listRecentMembers.contains(it)) listRecentMembers.add(it)
                    }
                }
            // The contacts come back in query order, not in the order the ids were collected.
            realm.where(DbContactEntity::class.java).`in`("contactId", listRecentMembers.toTypedArray()).allSafe()
        }
    }


    fun getPartners(): List<DbContactEntity> = Realm.getDefaultInstance().use { realm ->
        if (isShowLog) {
            Logger.t(TAG)?.d("getPartners")
        }
        realm.where(DbContactEntity::class.java).equalTo("isPartner", true).allSafe()
    }

    suspend fun getContactByPhone(phone: String?): DbContactEntity? = Realm.getDefaultInstance().use { realm ->
            if (isShowLog) {
                Logger.t(TAG)?.d("getContactByPhone")
            }
            realm.where(DbContactEntity::class.java).equalTo("contactPhone", phone)
                .firstSafe()
                .let {
                    // The cast only turns the firstSafe result into a nullable contact; a missing
                    // phone gives null.
                    it as DbContactEntity?
                }
        }

    fun getPartnerInfoById(contactId: Long?): DbContactEntity? = Realm.getDefaultInstance().use { realm ->
        if (isShowLog) {
            Logger.t(TAG)?.d("getPartnerInfoById")
        }
        realm.where(DbContactEntity::class.java).equalTo("contactId", contactId)
            .firstSafe()
            .let {
                it as DbContactEntity?
            }
    }

    /**
     * A null entry in partnerIds matches contacts whose contactId is null.
     */
    fun getPartnerInfoByIds(partnerIds: Array<Long?>): List<DbContactEntity> {
        if (isShowLog) {
            Logger.t(TAG)?.d("getPartnerInfoByIds")
        }
        return Realm.getDefaultInstance().use { realm ->
            realm.where(DbContactEntity::class.java).`in`("contactId", partnerIds)
                .allSafe()
        }
    }

    /**
     * Deletion runs in DeleteMessageByGroupIdTransaction, which resumes the continuation;
     * removeGroup waits on this before deleting media.
     */
    suspend fun deleteMessageByGroupId(groupId: String?): Boolean {
        return suspendCancellableCoroutine { cancellableContinuation ->
            if (isShowLog) {
                Logger.t(TAG)?.d("deleteMessage")
            }
            Realm.getDefaultInstance().use { realm ->
                realm.executeTransaction(DeleteMessageByGroupIdTransaction(groupId, this, cancellableContinuation))
            }
        }
    }

    /**
     * Resumes with the group that the transaction returns, which is not necessarily the object
     * passed in.
     */
    suspend fun saveGroupToDB(groupEntity: DbGroupEntity): DbGroupEntity =
        suspendCancellableCoroutine { cancellableContinuation ->
            if (isShowLog) {
                Logger.t(TAG)?.d("saveGroupToDB")
            }
            Realm.getDefaultInstance().use { realm ->
                realm.executeTransaction(SaveGroupToDBTransaction(groupEntity, this, cancellableContinuation))
            }
        }

    /**
     * The transaction removes the contact and resumes with its own Boolean result.
     */
    suspend fun deletedContact(contactId: Long): Boolean {
        return suspendCancellableCoroutine { cancellableContinuation ->
            if (isShowLog) {
                Logger.t(TAG)?.d("deletedContact")
            }
            Realm.getDefaultInstance().use {
                it.executeTransaction(DeletedContactTransaction(contactId, this, cancellableContinuation))
            }
        }
    }

    /**
     * The new name and the id go to the transaction, which reports the outcome through the
     * continuation.
     */
    suspend fun updateNameForContact(contactId: Long, nameRefactor: String): Boolean {
        return suspendCancellableCoroutine { cancellableContinuation ->
            if (isShowLog) {
                Logger.t(TAG)?.d("updateNameForContact")
            }
            Realm.getDefaultInstance().executeTransaction(
                UpdateNameForContactTransaction(
                    contactId,
                    nameRefactor,
                    this,
                    cancellableContinuation
                )
            )
        }
    }

    /**
     * The transaction resumes with the stored partner entity.
     */
    suspend fun updatePartner(partner: DbContactEntity): DbContactEntity {
        return suspendCancellableCoroutine { cancellableContinuation ->
            if (isShowLog) {
                Logger.t(TAG)?.d("updatePartner")
            }
            Realm.getDefaultInstance().use {
                it.executeTransaction(UpdatePartnerTransaction(partner, this, cancellableContinuation))
            }
        }
    }

    /**
     * The transaction deletes the message with this id and resumes with a Boolean.
     */
    suspend fun removeMessage(messageId: String?): Boolean {
        return suspendCancellableCoroutine { cancellableContinuation ->
            if (isShowLog) {
                Logger.t(TAG)?.d("removeMessage")
            }
            Realm.getDefaultInstance().executeTransaction(
                RemoveMessageTransaction(
                    messageId,
                    this,
                    cancellableContinuation
                )
            )
        }
    }

    /**
     * The transaction selects which of the group's messages count as temporary and removes them.
     */
    suspend fun removeTempMessageByGroupId(groupId: String?): Boolean {
        return suspendCancellableCoroutine { cancellableContinuation ->
            if (isShowLog) {
                Logger.t(TAG)?.d("getTempMessageByGroupId")
            }

            Realm.getDefaultInstance().use {
                it.executeTransaction(
                    RemoveTempMessageByGroupIdTransaction(
                        groupId,
                        this,
                        cancellableContinuation
                    )
                )
            }
        }
    }

    /**
     * The transaction merges the given message into the stored one and resumes with a Boolean.
     */
    suspend fun syncMessage(dbMessageEntity: DbMessageEntity): Boolean {
        return suspendCancellableCoroutine { cancellableContinuation ->
            if (isShowLog) {
                Logger.t(TAG)?.d("syncMessage")
            }
            Realm.getDefaultInstance().executeTransaction(
                SyncMessageTransaction(
                    dbMessageEntity,
                    this,
                    cancellableContinuation
                )
            )
        }
    }

    /**
     * Runs synchronously in one transaction despite being suspend; the whole list is written or
     * none of it.
     */
    suspend fun savePartnerInfoListToDb(dbContactEntities: List<DbContactEntity>) {
        Realm.getDefaultInstance().use {
            if (isShowLog) {
                Logger.t(TAG)?.d("savePartnerInfoListToDb")
            }
            it.executeTransaction(SavePartnerInfoListTransaction(dbContactEntities))
        }
    }


    /**
     * Remove the message attachment by message_id
     */
    fun removeAttachmentOfDeletedMessageByMessageId(messageId: String) {
        if (isShowLog) {
            Logger.t(TAG)?.d("removeAttachmentOfDeletedMessageByMessageId")
        }
        // Runs synchronously on the calling thread in its own transaction.
        Realm.getDefaultInstance().executeTransaction(RemoveAttachmentOfDeletedMessageTransaction(messageId))
    }


    /**
     * Stores a session record for an address and device id. Any transaction already open on this
     * thread's default instance is cancelled first, because executeTransaction throws when one is
     * open.
     */
    fun storeSession(address: String, deviceId: Int, record: String) {
        if (isShowLog) {
            Logger.t(TAG)?.d("storeSession")
        }
        val realm = Realm.getDefaultInstance()
        // Cancelling rolls back whatever the open transaction had written, not only the session
        // data.
        if (realm.isInTransaction) {
            realm.cancelTransaction()
        }
        realm.executeTransaction(StoreSessionTransaction(address, deviceId, record))
    }

    /**
     * Returns every session stored under the name, one per device id.
     */
    fun getSubDeviceSessions(name: String?): List<DbSessionStore> = Realm.getDefaultInstance()
            .use { realm ->
                if (isShowLog) {
                    Logger.t(TAG)?.d("getSubDeviceSessions")
                }
                realm.where(DbSessionStore::class.java).equalTo("name", name).allSafe()
            }

    /**
     * Removes only the first session matching both name and device id.
     */
    fun deleteSession(name: String, deviceId: Int) =
        Realm.getDefaultInstance().use { realm ->
            if (isShowLog) {
                Logger.t(TAG)?.d("deleteSession")
            }
            realm.where(DbSessionStore::class.java).equalTo("name", name).equalTo("deviceId", deviceId)
                    .deleteFirst()
        }

    /**
     * Removes every session stored under the name, whatever the device id, and returns the result
     * of the deleteAll extension.
     */
    fun deleteSession(name: String?): Boolean {
        return Realm.getDefaultInstance().use { realm ->
            if (isShowLog) {
                Logger.t(TAG)?.d("deleteSession")
            }
            realm
                    .where(DbSessionStore::class.java)
                    .equalTo("name", name)
                    .deleteAll()
        }
    }

    fun loadSession(name: String, deviceId: Int): DbSessionStore? {
        return Realm.getDefaultInstance().use { realm ->
            if (isShowLog) {
                Logger.t(TAG)?.d("loadSession")
            }
            realm
                    .where(DbSessionStore::class.java)
                    .equalTo("name", name)
                    .equalTo("deviceId", deviceId)
                    .firstSafe()
                    .let {
                        it as DbSessionStore?
                    }
        }
    }

    /**
     * Cancels any transaction open on this thread before writing, for the same reason as
     * storeSession.
     */
    fun saveIdentity(name: String, deviceId: Int, fingerprint: String) {
        if (isShowLog) {
            Logger.t(TAG)?.d("saveIdentity")
        }
        val realm = Realm.getDefaultInstance()
        if (realm.isInTransaction) {
            realm.cancelTransaction()
        }
        realm.executeTransaction(SaveIdentityTransaction(name, deviceId, fingerprint))
    }

    /**
     * Looks up by name and device id together; with no match it returns null.
     */
    fun getIdentity(name: String, deviceId: Int): DbIdentityKey? {
        return Realm.getDefaultInstance().use { realm ->
            if (isShowLog) {
                Logger.t(TAG)?.d("getIdentity")
            }
            realm
                    .where(DbIdentityKey::class.java)
                    .equalTo("name", name)
                    .equalTo("deviceId", deviceId)
                    .firstSafe()
                    .let {
                        it as DbIdentityKey?
                    }
        }
    }


    /**
     * The transaction finds the group affected by the user and resumes the continuation with it.
     */
    suspend fun unblockUserToDb(userId: Long): DbGroupEntity {
        return suspendCancellableCoroutine { cancellableContinuation ->
            Realm.getDefaultInstance().executeTransaction(
                UnblockUserToDbTransaction(
                    this,
                    userId,
                    cancellableContinuation
                )
            )
        }
    }

    /**
     * The Long group id is compared as a String, since groupId is stored as text; for example 42
     * is looked up as "42".
     */
    suspend fun blockUserToDb(listUserId: List<Long>, groupId: Long) :DbGroupEntity?{
        return suspendCancellableCoroutine { cancellableContinuation ->
            Realm.getDefaultInstance().executeTransaction {
                if (isShowLog) {
                    Logger.t(TAG)?.d("blockUserToDb")
                }
                val group = it.where(DbGroupEntity::class.java).equalTo("groupId", groupId.toString()).findFirst()
                // When the group does not exist, the continuation is resumed with null.
                if (group != null) {
                    // Appends the ids without checking for those already blocked, so blocking a
                    // user twice lists them twice.
                    group.groupBlocks.addAll(listUserId)
                    it.insertOrUpdate(group)
                    // Resumed from inside the transaction, which then commits after returnData has
                    // already handed the group back.
                    returnData(cancellableContinuation, group)
                } else {
                    returnData(cancellableContinuation, null)
                }

            }

        }
    }

    /**
     * Removes every object of every model class in one transaction; the file and its configuration
     * stay.
     */
    fun clearDatabase() {
        if (isShowLog) {
            Logger.e("clearDatabase")
        }
        Realm.getDefaultInstance().use {
            it.executeTransaction {
                it.deleteAll()
            }
        }
    }

    fun getLocalCallLog(): List<DbCallEntity> = Realm.getDefaultInstance().use { realm ->
        if (isShowLog) {
            Logger.t(TAG)?.d("getLocalCallLog")
        }
        // Newest call first, ordered by createdAt.
        realm.where(DbCallEntity::class.java).sort("createdAt", Sort.DESCENDING).allSafe()
    }

    /**
     * The transaction stores the calls and resumes with the list it chooses to return, which may
     * be null.
     */
    suspend fun saveLocalCallLog(callList: List<DbCallEntity>): List<DbCallEntity>? {
        return suspendCancellableCoroutine { cancellableContinuation ->
            if (isShowLog) {
                Logger.t(TAG)?.d("saveLocalCallLog")
            }
            Realm.getDefaultInstance().executeTransaction(
                SaveLocalCallLogTransaction(
                    callList,
                    this,
                    cancellableContinuation
                )
            )
        }
    }

    /**
     * True only when a group with this id exists and is of the secret type; a missing group gives
     * false.
     */
    fun isSecretGroup(groupId: String?): Boolean {
        return Realm.getDefaultInstance().use { realm ->
            if (isShowLog) {
                Logger.t(TAG)?.d("isSecretGroup")
            }
            // 1: private (secret) group type
            realm.where(DbGroupEntity::class.java).equalTo("groupId", groupId)
                .equalTo("groupType", 1).firstSafe().isNotNull()
        }

    }



    /**
     * Deletes the group row only; messages and media are removed by removeGroup's later calls.
     */
    fun deleteGroupById(groupId: String?) {
        Realm.getDefaultInstance().use { realm ->
            if (isShowLog) {
                Logger.t(TAG)?.d("deleteGroupById")
            }
            realm.executeTransaction(DeleteGroupByIdTransaction(groupId))
        }
    }

    /**
     * The transaction sets the background value on the group and resumes with the group.
     */
    suspend fun updateLocalBackgroundGroup(value: Long?, groupId: String): DbGroupEntity {
        return suspendCancellableCoroutine { cancellableContinuation ->
            if (isShowLog) {
                Logger.t(TAG)?.d("updateLocalBackgroundGroup")
            }
            Realm.getDefaultInstance().executeTransaction(
                UpdateLocalBackgroundGroupTransaction(
                    value,
                    groupId,
                    this,
                    cancellableContinuation
                )
            )
        }
    }

    /**
     * Returns the media row with this uid, or null when none is stored.
     */
    fun getMediaByUid(mediaUid: String): DbMediaEntity? {
        return Realm.getDefaultInstance().use { realm ->
            if (isShowLog) {
                Logger.t(TAG)?.d("getMediaByUid")
            }
            realm.where(DbMediaEntity::class.java).equalTo("mediaUid", mediaUid)
                .firstSafe()
                .let {
                    it as DbMediaEntity?
                }
        }
    }

    /**
     * notifyDataChange runs only after the transaction has committed and the instance is closed,
     * so listeners read the changed status.
     */
    suspend fun createMessageFail(messageId: String?, notifyDataChange: suspend () -> Unit) {
        if (isShowLog) {
            Logger.t(TAG)?.d("createMessageFail")
        }
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction(CreateMessageFailTransaction(messageId))
        }
        // An exception in the transaction skips this call, since executeTransaction rethrows.
        notifyDataChange()
    }

    /**
     * Same order as createMessageFail: the status change is committed before listeners are
     * notified.
     */
    suspend fun retryMessageFail(messageId: String?, notifyDataChange: suspend () -> Unit) {
        if (isShowLog) {
            Logger.t(TAG)?.d("retryMessageFail")
        }
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction(RetryMessageFailTransaction(messageId))
        }
        notifyDataChange()
    }

    /**
     * Scans every one-to-one group in memory and returns the first whose member list contains the
     * user, or null.
     */
    fun getGroupOneToOneByUserId(userId: Long): DbGroupEntity? {
        return Realm.getDefaultInstance().use { realm ->
            if (isShowLog) {
                Logger.t(TAG)?.d("getGroupOneToOneByUserId")
            }
            // 3: group type of one-to-one chats
            realm.where(DbGroupEntity::class.java).equalTo("groupType", 3).allSafe().firstOrNull {
                // Checks membership only, so any one-to-one group the user belongs to can match,
                // whoever the other member is.
                it.groupMember.contains(userId)
            }
        }
    }

    /**
     * Reads on a Realm background thread through executeTransactionAsync and resumes the caller
     * from that thread.
     */
    suspend fun getAllStickers(): List<StickerEntity> =
        suspendCancellableCoroutine { cancellableContinuation ->
            Realm.getDefaultInstance()
                .use { realm ->
                    if (isShowLog) {
                        Logger.t(TAG)?.d("getAllStickerForDownload")
                    }
                    // The resumed list is built from the background realm, which is used only
                    // inside this block.
                    realm.executeTransactionAsync { asyncRealm ->
                        returnData(cancellableContinuation, asyncRealm.where(StickerEntity::class.java).allSafe())
                    }
                }
        }

    /**
     * Same as getAllStickers, but only stickers with isDefault set to false are returned.
     */
    suspend fun getAllStickerForDownload(): List<StickerEntity> =
        suspendCancellableCoroutine { cancellableContinuation ->
            Realm.getDefaultInstance()
                .use { realm ->
                    if (isShowLog) {
                        Logger.t(TAG)?.d("getAllStickerForDownload")
                    }
                    realm.executeTransactionAsync { asyncRealm ->
                        returnData(cancellableContinuation, asyncRealm.where(StickerEntity::class.java).equalTo("isDefault", false).allSafe())
                    }
                }
        }

    /**
     * A null id returns null without opening the database.
     */
    fun getStickerEntityById(stickerId: Int?): StickerEntity? {
        if (isShowLog) {
            Logger.t(TAG)?.d("getStickerEntityById")
        }
        if (stickerId == null) {
            return null
        }
        // use is inline, so the return inside it leaves the method, and the finally inside use
        // still closes the instance.
        Realm.getDefaultInstance().use { realm ->
            realm.where(StickerEntity::class.java)
                .equalTo("id", stickerId)
               .firstSafe()
                .let {
                    // Returns the found sticker or null; this non-local return is the only exit
                    // from this branch.
                    return it as StickerEntity?
                }
        }
    }

    /**
     * Returns the stickerType of the category with this server id, or null when no category
     * matches.
     */
    fun getStickerTypeByServerId(serverId: Int): Int? {
        if (isShowLog) {
            Logger.t(TAG)?.d("getStickerTypeByServerId")
        }
        // When a category is found, the inner return leaves the method with its stickerType; the
        // instance is still closed by use.
        Realm.getDefaultInstance().use { realm ->
            realm.where(DbEmotionEntity::class.java).equalTo("serverId", serverId).firstSafe()
                .let { (it as DbEmotionEntity?)?.let { others -> return others.stickerType } }
        }
        // Reached only when no category matched the server id.
        return null
    }

    /**
     * Runs the transaction built by recentStickerClickTransaction synchronously and closes the
     * instance afterwards.
     */
    fun recentStickerClick(id: String?, sentTime: Long) {
        Realm.getDefaultInstance().use { it.executeTransaction(recentStickerClickTransaction(id, sentTime)) }
    }
}
