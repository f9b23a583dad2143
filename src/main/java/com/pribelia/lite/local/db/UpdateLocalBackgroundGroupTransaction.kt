/*
 * Sets a group's local background value, looking the group up by a numeric id turned into text,
 * and returns the updated group to a suspended caller.
 */
package com.pribelia.lite.local.db

import com.pribelia.base.chat.logger.Logger
import com.pribelia.lite.entity.database.group.DbGroupEntity
import io.realm.Realm
import kotlinx.coroutines.CancellableContinuation

internal class UpdateLocalBackgroundGroupTransaction(
    private val groupId: Long?,
    private val localBackground: String,
    private val dbManager: DbManager,
    private val continuation: CancellableContinuation<DbGroupEntity>
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        // A null groupId becomes the string "null" here, which matches only a group stored with
        // that id.
        val dbGroup = realm.where(DbGroupEntity::class.java).equalTo("groupId", groupId.toString()).findFirst()
        dbGroup?.let {
            // dbGroup and it are the same object here. The value is stored unchanged, with no
            // check on its form.
            dbGroup.groupLocalBackground = localBackground
            realm.insertOrUpdate(it)
            // The continuation is resumed only when the group exists; otherwise the caller is not
            // resumed here.
            dbManager.returnData(continuation, it)
            // This log line runs after returnData, so it appears only when a group was found.
            Logger.d("end update local background ==$localBackground")
        }
    }
}
