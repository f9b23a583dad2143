package com.pribelia.full.ui.main.chat

fun ChatViewModel.syncListPin(groupId: Long, callbackSuccess: (Any?) -> Unit) {
    launchOnViewModelScope {
        // Pins for the group are synced and callbackSuccess is passed straight through.
        syncListPinMessages(groupId,callbackSuccess)
    }
}
