/*
 * Realm transaction that loads one group's messages, newest first, into a caller-supplied Ref
 * holder, because execute returns nothing.
 */
package com.pribelia.lite.local.db

import com.pribelia.lite.entity.database.message.DbMessageEntity
import com.pribelia.lite.extension.allSafe

import io.realm.Realm
import io.realm.Sort

import kotlin.jvm.internal.Ref

class LoadGroupMessagesTransaction(
    private val groupId: String,
    private val listResult: Ref.ObjectRef<MutableList<DbMessageEntity>>
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        val query = realm.where(DbMessageEntity::class.java)
            .equalTo("messageGroupId", groupId)
            .sort("messageCreatedAt", Sort.DESCENDING)
        // only messages with an id that does not contain "reply_forward"
        listResult.element = query.allSafe().filter {
            // A null messageId gives null, not false, so those messages are dropped too.
            it.messageId?.contains("reply_forward") == false
        }.toMutableList()
    }
}
