/*
 * Realm write transaction that finalizes a newly created message. It stores the message and, if a
 * group with dbGroupId exists, makes that message the group's last message. It then removes the
 * row saved under tempMessageId and, for some message types, the media rows filed under that id.
 * All steps run inside the one transaction passed to execute.
 */
package com.pribelia.lite.local.db

import com.pribelia.base.chat.logger.Logger
import com.pribelia.lite.entity.database.group.DbGroupEntity
import com.pribelia.lite.entity.database.media.DbMediaEntity
import com.pribelia.lite.entity.database.message.DbMessageEntity
import com.pribelia.lite.extension.deleteAll
import com.pribelia.lite.extension.deleteFirst
import com.pribelia.lite.extension.firstSafe

import io.realm.Realm

internal class InsertMessageAfterCreateTransaction(
    private val dbMessageEntity: DbMessageEntity,
    private val dbGroupId: String?,
    private val tempMessageId: String?,
    private val manager: DbManager
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.insertOrUpdate(dbMessageEntity)

        // The apply block runs only when the query returns a group, so an unknown or null
        // dbGroupId skips the group update while the other steps still run.
        realm.where(DbGroupEntity::class.java).equalTo("groupId", dbGroupId).firstSafe()?.apply {
            groupLastMessageId = dbMessageEntity.messageId
            realm.insertOrUpdate(this)
            if (manager.isShowLog) {
                Logger.e("insertMessageAfterCreate:message=$dbMessageEntity \n group=$this")
            }
        }

        // This removes the placeholder message row only after the real message has been written
        // above.
        realm.where(DbMessageEntity::class.java).equalTo("messageId", tempMessageId).deleteFirst()

        // A null messageType skips the media cleanup completely.
        dbMessageEntity.messageType?.apply {
            // Message types 2, 4 and 12 keep media rows under the temporary message id
            when (toInt()) {
                2, 4, 12 -> {
                    realm.where(DbMediaEntity::class.java)
                        .equalTo("messId", tempMessageId)
                        .deleteAll()
                }
            }
        }
    }
}
