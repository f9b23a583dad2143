/*
 * Runs syncListPinMessages for the group id inside the view-model scope and passes callbackSuccess
 * through unchanged.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.lite.entity.ui.group.NeGroup

fun ChatViewModel.syncListPin(groupId: Long, callbackSuccess: (NeGroup) -> Unit) {
    launchOnViewModelScope {
        syncListPinMessages(groupId,callbackSuccess)
    }
}
