package com.pribelia.full.ui.main.chat

fun ChatViewModel.setTimeOutForSecretMessage(
    timeOut: Int?,
    groupId: String?,
    messageId: String?,
    callbackSuccess: (Any?) -> Unit
) {
    launchOnViewModelScope {
        // A groupId that does not parse as a Long is passed on as null; callbackSuccess is never
        // invoked here. A timeout of 0 is the timer "Off": that message is never removed.
        removeMessageFromServer(timeOut?.takeIf { it > 0 } ?: return@launchOnViewModelScope, messageId, groupId?.toLongOrNull())
    }
}
