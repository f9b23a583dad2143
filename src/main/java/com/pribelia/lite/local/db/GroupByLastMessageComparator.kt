/*
 * Comparator that orders group lists by when each group's last message was created, resolving each
 * message through DbManager.
 */
package com.pribelia.lite.local.db

import com.pribelia.lite.entity.database.group.DbGroupEntity

import java.util.Comparator

/**
 * Orders groups by the creation time of their last message, newest first.
 */
internal class GroupByLastMessageComparator<T>(private val manager: DbManager) : Comparator<T> {
    /**
     * b comes first in compareValues to reverse the order: a group whose last message was created
     * at 200 sorts before one at 100.
     */
    override fun compare(a: T, b: T): Int {
        // Each comparison runs two message lookups; a missing message counts as 0L and so sorts
        // last.
        return compareValues(
            manager.getMessageById((b as DbGroupEntity).groupLastMessageId)?.messageCreatedAt ?: 0L,
            manager.getMessageById((a as DbGroupEntity).groupLastMessageId)?.messageCreatedAt ?: 0L
        )
    }
}
