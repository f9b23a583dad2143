/*
 * Realm transaction that stores a message, makes it the last message of its group and resumes the
 * caller's coroutine through manager.returnData. The continuation gets true when a group matching
 * dbGroupId was found and updated, and false otherwise. The message is written in both cases.
 */
package com.pribelia.lite.local.db

import com.pribelia.base.chat.logger.Logger
import com.pribelia.lite.entity.database.group.DbGroupEntity
import com.pribelia.lite.entity.database.message.DbMessageEntity
import com.pribelia.lite.extension.firstSafe

import io.realm.Realm

import kotlinx.coroutines.CancellableContinuation

internal class InsertMessageAndUpdateGroupTransaction(
    private val dbMessageEntity: DbMessageEntity,
    private val dbGroupId: String?,
    private val manager: DbManager,
    private val continuation: CancellableContinuation<Boolean>
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.insertOrUpdate(dbMessageEntity)

        realm.where(DbGroupEntity::class.java).equalTo("groupId", dbGroupId).firstSafe()?.apply {
            groupLastMessageId = dbMessageEntity.messageId
            realm.insertOrUpdate(this)
            Logger.e("insertMessageAndUpdateGroup:message=$dbMessageEntity \n group=$this")
            manager.returnData(continuation, true)
        } ?: run {
            manager.returnData(continuation, false)
        }
    }
}
