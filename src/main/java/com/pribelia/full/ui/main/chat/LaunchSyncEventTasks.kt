/*
 * Starts each listed chat-screen listener in its own coroutine in the given scope, so the
 * suspending collectors run side by side and a long-running one does not hold back the rest.
 * Cancelling the scope cancels every coroutine launched here. The SOS collector sends a true event
 * to NoticeSosListener and a false one to StopNoticeSosListener, invoking each with Unit. The
 * three secret-chat listeners start only if neGroup is a secret chat when this is called, so
 * neGroup must already be set.
 */
package com.pribelia.full.ui.main.chat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun BaseChatFragment.launchSyncEventTasks(scope: CoroutineScope) {
    scope.launch { runCallEvent() }
    scope.launch { observeMessageReceive() }
    scope.launch { observeModifyMessage() }
    scope.launch { observeCancelUpload() }
    scope.launch { collectListNeMessage() }
    scope.launch { collectLoadMore() }
    scope.launch { collectSearchContent() }
    scope.launch { collectRetryMessages() }
    scope.launch { collectSosLiveLocationUpdates() }
    // The header's SOS dialogs post sos()/stopSos(): start sends the SOS message, stop ends the user's SOS live location.
    scope.launch {
        // Each boolean event is dispatched as it arrives, with no filtering of repeated values.
        mainSdkViewModel.sosEvent.events.collect {
            if (it) NoticeSosListener(this@launchSyncEventTasks)(Unit) else StopNoticeSosListener(this@launchSyncEventTasks)(Unit)
        }
    }
    scope.launch { observeMessageUpdates() }
    scope.launch { observeLiveLocationUpdates() }
    scope.launch { observeEventUpdates() }
    scope.launch { observeUserStatus() }
    scope.launch { observeRegisteredContacts() }
    scope.launch { observeOpenCamera() }
    scope.launch { collectCaptureImage() }
    scope.launch { syncCaptureVideo() }
    scope.launch { PreviewVideoObserver(this@launchSyncEventTasks).observe() }
    scope.launch { collectConnectSocket() }
    scope.launch { collectUpdateGroup() }
    scope.launch { UpdateMemberObserver(this@launchSyncEventTasks).observe() }
    scope.launch { collectDeleteGroupOrChannel() }
    scope.launch { collectMessageDelete() }
    scope.launch { collectDeleteMessage() }
    scope.launch { collectDownloadMediaMessage() }
    scope.launch { collectMessageFunctionCopy() }
    scope.launch { collectMessageFunctionForward() }
    scope.launch { collectMessageFunctionReply() }
    scope.launch { collectMessageFunctionShare() }
    scope.launch { GroupCallStatusObserver(this@launchSyncEventTasks).observe() }
    scope.launch { GroupCreatedObserver(this@launchSyncEventTasks).observe() }
    scope.launch { NewContactObserver(this@launchSyncEventTasks).observe() }
    // Secret chats need additional listeners
    if (neGroup.isSecretChat) {
        // neGroup is read once here, so a later change to its secret status does not start or stop
        // these listeners.
        scope.launch { syncSecretDelete() }
        scope.launch { syncSecretAccept() }
        scope.launch { syncTimeOut() }
    }
    scope.launch { syncStickerAvailable() }
}
