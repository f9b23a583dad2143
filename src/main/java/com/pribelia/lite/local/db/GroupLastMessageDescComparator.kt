/*
 * Comparator that orders groups by the last-message id value itself, not by any message time.
 */
package com.pribelia.lite.local.db

import com.pribelia.lite.entity.database.group.DbGroupEntity

import java.util.Comparator

/**
 * Orders groups by groupLastMessageId, largest first; T must be DbGroupEntity or the cast throws.
 */
internal class GroupLastMessageDescComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        // Swapping b and a reverses the order, and compareValues ranks null lowest, so groups with
        // a null id sort last.
        return compareValues((b as DbGroupEntity).groupLastMessageId, (a as DbGroupEntity).groupLastMessageId)
    }
}
