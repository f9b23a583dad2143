package com.pribelia.full.ui.main.chat

fun ChatViewModel.setTimeOutForSecretMessage(
    timeOut: Int?,
    groupId: String?,
    messageId: String?,
    callbackSuccess: (Any?) -> Unit
) {
    launchOnViewModelScope {
        // A groupId that does not parse as a Long is passed on as null; callbackSuccess is never
        // invoked here.
        removeMessageFromServer(timeOut ?: return@launchOnViewModelScope, messageId, groupId?.toLongOrNull())
    }
}
