/*
 * Reads one page of a group's messages for display, newest first, and can continue below a
 * creation-time cursor. The caller passes a Ref that execute fills, and reads it once the
 * transaction has returned.
 */
package com.pribelia.lite.local.db

import com.pribelia.lite.entity.database.message.DbMessageEntity
import com.pribelia.lite.extension.allSafe

import io.realm.Realm
import io.realm.Sort

import kotlin.jvm.internal.Ref

class GetPageMessageByCreateAtTransaction(
    private val groupId: String?,
    private val limit: Long,
    private val listResult: Ref.ObjectRef<List<DbMessageEntity>>,
    private val beforeCreatedAt: Long?
) : Realm.Transaction {
    /**
     * Newest messages first, capped at limit. Reply-forward messages and ones with a null
     * messageId are dropped after the limit, so fewer than limit may return.
     */
    override fun execute(realm: Realm) {
        // The query is built once. Both branches reuse it, and the cursor branch only adds a
        // lessThan condition.
        val query = realm.where(DbMessageEntity::class.java)
            .equalTo("messageGroupId", groupId)
            .sort("messageCreatedAt", Sort.DESCENDING)
            .limit(limit)
        // only messages with an id that does not contain "reply_forward"
        if (beforeCreatedAt == null) {
            // The result goes into listResult.element, the shared Ref the caller reads afterwards.
            listResult.element = query.allSafe().filter {
                it.messageId?.contains("reply_forward") == false
            }.toMutableList()
        } else {
            // With a cursor, only messages strictly older than beforeCreatedAt are taken, so the
            // boundary message is not repeated.
            listResult.element = query.lessThan(
                "messageCreatedAt", beforeCreatedAt
            ).allSafe().filter {
                // Matching is case-sensitive and can hit anywhere in the id, e.g.
                // "abc_reply_forward_1" is dropped.
                it.messageId?.contains("reply_forward") == false
            }.toMutableList()
        }
    }
}
