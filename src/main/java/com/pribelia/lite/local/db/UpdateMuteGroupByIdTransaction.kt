/*
 * Sets or clears the mute flag on one group found by a numeric id, then resumes the caller with
 * that group or with null.
 */
package com.pribelia.lite.local.db

import com.pribelia.lite.entity.database.group.DbGroupEntity
import com.pribelia.lite.extension.firstSafe
import io.realm.Realm
import kotlinx.coroutines.CancellableContinuation

internal class UpdateMuteGroupByIdTransaction(
    private val groupId: Long?,
    private val isMute: Boolean,
    private val dbManager: DbManager,
    private val continuation: CancellableContinuation<DbGroupEntity?>
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        // A null groupId is turned into the text "null" by toString and looked up as such.
        val dbGroup = realm.where(DbGroupEntity::class.java).equalTo("groupId", groupId.toString()).firstSafe()
        dbGroup?.let {
            // The same call handles both directions: true mutes the group, false unmutes it.
            dbGroup.isMute = isMute
            // The group is handed back after the write and carries the new isMute value.
            realm.insertOrUpdate(it)
            // When the group is missing, the continuation is resumed with null.
            dbManager.returnData(continuation, it)
        } ?: dbManager.returnData(continuation, null)
    }
}
