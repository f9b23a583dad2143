/*
 * Keeps collecting group or channel deletion events and passes each group id to hideDeletedGroup.
 */
package com.pribelia.full.ui.main.chat

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

internal suspend fun BaseChatFragment.collectDeleteGroupOrChannel() {
    mainSdkViewModel.deleteGroupOrChannel.events.collect { groupId: Long? ->
        MainScope().launch {
            hideDeletedGroup(groupId)
        }
    }
}
