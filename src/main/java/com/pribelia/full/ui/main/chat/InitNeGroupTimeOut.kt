package com.pribelia.full.ui.main.chat

/**
 * Part of group initialisation in ChatViewModel: seeds the group's time-out from the
 * secret-chat setting and republishes it to [ChatViewModel.timeOutSecretChat].
 */
internal fun ChatViewModel.applyTimeOutToNeGroup() {
    // The same value goes to the group and to the observers, so the two cannot disagree.
    val timeOut = timeOutForSecretChat()
    neGroup?.timeOut = timeOut
    timeOutSecretChat.update(timeOut)
}
