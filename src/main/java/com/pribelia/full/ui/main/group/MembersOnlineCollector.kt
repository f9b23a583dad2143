/*
 * Collects lists of users and pushes their online state into the chat info screen.
 */
package com.pribelia.full.ui.main.group

import com.pribelia.lite.entity.ui.NeChatInfo
import com.pribelia.lite.entity.ui.user.NeUser
import kotlinx.coroutines.flow.FlowCollector

class MembersOnlineCollector<T>(private val fragment: ChatInfoFragment): FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Unchecked cast: each emitted value must be a List of NeUser, or this throws.
        val users = value as List<NeUser>
        // For type 1 or 3, only the user in binding.item matters; a match clears strangerText and
        // rebuilds the item with that user.
        if (fragment.neGroup.type == 1 || fragment.neGroup.type == 3) {
            users.firstOrNull { it.id == fragment.binding.item?.neUser?.id }?.let {
                fragment.binding.strangerText = ""
                fragment.binding.item = NeChatInfo(it, fragment.binding.item?.neGroup)
            }
        } else {
            var isUserOnline = false
            fragment.neGroup.members?.let {
                for (groupMember in it) {
                    val user = users.firstOrNull { it.id == groupMember.id }
                    user?.let {
                        isUserOnline = true
                        groupMember.isOnline = it.isOnline
                    }
                }
            }
            // Redraws the member list when any member matched, even if none changed state.
            if (isUserOnline) {
                fragment.updateListMember(fragment.neGroup)
            }
        }
    }
}
