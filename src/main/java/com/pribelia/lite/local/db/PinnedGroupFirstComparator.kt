/*
 * Comparator that moves pinned groups ahead of the others.
 */
package com.pribelia.lite.local.db

import com.pribelia.lite.entity.database.group.DbGroupEntity

import java.util.Comparator

/**
 * Pinned groups sort before unpinned ones; T must be DbGroupEntity.
 */
internal class PinnedGroupFirstComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        // true ranks above false, so the swapped arguments put pinned groups first. Equal flags
        // return 0 and keep their order in a stable sort.
        return compareValues((b as DbGroupEntity).isPin, (a as DbGroupEntity).isPin)
    }
}
