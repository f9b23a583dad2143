/*
 * Loads every group, drops type-1 groups without secret data, orders the rest by the time of their
 * last message, and can cut out one page of 20. The result is appended to the caller's list
 * because execute returns nothing. During the sort, the comparator looks up each group's last
 * message through manager.
 */
package com.pribelia.lite.local.db

import com.pribelia.base.chat.util.isNotNull
import com.pribelia.lite.entity.database.group.DbGroupEntity
import com.pribelia.lite.extension.allSafe
import com.pribelia.lite.repository.configs.GroupConfig

import io.realm.Realm

class GetPageGroupByLastMessageTransaction(
    private val usePaging: Boolean?,
    private val config: GroupConfig?,
    private val list: MutableList<DbGroupEntity>,
    private val manager: DbManager
) : Realm.Transaction {
    /**
     * The filter runs in memory over every group, so its cost grows with the whole table, not with
     * the page size.
     */
    override fun execute(realm: Realm) {
        // drop groups of type 1 that have no secret data
        var listL = realm.where(DbGroupEntity::class.java).allSafe().filter {
            // Keeps a group unless its type is 1 and it has no dbSecret.
            it.groupType == null || it.groupType != 1 ||
                    it.dbSecret != null
        }.toMutableList()

        // With zero or one group the order cannot change, so the comparator's lookups are skipped.
        if (listL.size > 1) {
            // Sorted by last message before paging, so pages follow that order.
            listL.sortWith(GroupByLastMessageComparator(manager))
        }
        // pages of 20 groups, selected by config.index
        if (usePaging == true && listL.isNotNull()) {
            // If paging is requested without an index, the whole sorted list is kept.
            if (config?.index?.isNotNull() == true) {
                // Page size is 20: index 2 gives start 40; with 45 groups the page is items 40 to
                // 44, and an index past the end yields an empty page.
                var e = (config.index!!.times(20))
                val l = listL.size
                if (e < l) {
                    // subList is a view over listL; its items are only copied out when addAll runs
                    // below.
                    listL = listL.subList(
                        e,
                        if (l > e + 20) e + 20 else l
                    )
                } else listL.clear()
            }
        }
        // addAll appends, so any entries already in list stay ahead of this result.
        list.addAll(listL)
    }
}
