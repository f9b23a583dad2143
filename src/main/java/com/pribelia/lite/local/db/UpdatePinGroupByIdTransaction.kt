/*
 * Sets or clears the pin flag of one group, matched by its numeric id as text, and resumes the
 * caller once that is done.
 */
package com.pribelia.lite.local.db

import com.pribelia.lite.entity.database.group.DbGroupEntity
import com.pribelia.lite.extension.firstSafe
import io.realm.Realm
import kotlinx.coroutines.CancellableContinuation

/**
 * isPin is the last constructor parameter, unlike the mute update, where the flag follows the id.
 */
internal class UpdatePinGroupByIdTransaction(
    private val groupId: Long?,
    private val dbManager: DbManager,
    private val continuation: CancellableContinuation<Boolean>,
    private val isPin: Boolean
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        // A null groupId becomes the text "null" through toString and is looked up as that text.
        val dbGroup = realm.where(DbGroupEntity::class.java).equalTo("groupId", groupId.toString()).firstSafe()
        dbGroup?.let {
            dbGroup.isPin = isPin
            realm.insertOrUpdate(it)
        }
        // Unlike the sibling updates, this resumes with true even when no group matched, so the
        // result does not confirm the pin changed.
        dbManager.returnData(continuation, true)
    }
}
