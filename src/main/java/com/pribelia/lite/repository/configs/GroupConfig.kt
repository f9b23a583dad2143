/*
 * Holds the sort order, paging index, last message ID, connection flag, list size and sync type
 * for a group list request, with value equality over all six fields.
 */
package com.pribelia.lite.repository.configs

import com.pribelia.lite.define.SyncType
import com.pribelia.lite.socket.request.GroupSortType

class GroupConfig(
    val sortBy: Int = GroupSortType.LAST_MESSAGE.ordinal,
    val index: Int,
    private val lastMessageId: String? = null,
    private val isConnection: Boolean? = true,
    private val currentListSize: Int = 0,
    val groupType: SyncType = SyncType.LIST_SYNC_DB
) {
    /**
     * Prints only sortBy, index and lastMessageId, so two unequal configs can print the same text.
     */
    override fun toString(): String {
        return "GroupConfig(sortBy=$sortBy, index=$index, lastMessageId=$lastMessageId)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GroupConfig) return false

        if (sortBy != other.sortBy) return false
        if (index != other.index) return false
        if (lastMessageId != other.lastMessageId) return false
        if (isConnection != other.isConnection) return false
        if (currentListSize != other.currentListSize) return false
        if (groupType != other.groupType) return false

        return true
    }

    /**
     * Combines the same six fields as equals with the usual 31 multiplier; a null lastMessageId or
     * isConnection adds 0.
     */
    override fun hashCode(): Int {
        var result = sortBy
        result = 31 * result + index
        result = 31 * result + (lastMessageId?.hashCode() ?: 0)
        result = 31 * result + (isConnection?.hashCode() ?: 0)
        result = 31 * result + currentListSize
        result = 31 * result + groupType.hashCode()
        return result
    }
}
