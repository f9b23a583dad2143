/*
 * Stores a new secret-chat timeout in the database, the observable value and the in-memory group,
 * then sends the group update notification in a separate IO coroutine.
 */
package com.pribelia.full.ui.main.chat

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

suspend fun ChatViewModel.saveTimeOutForSecretChatLaunch(timeOut: Int) {
    val groupDb = groupRepository.getGroupDBUsingId(neGroup?.id)
    // A group missing from the database leaves everything unchanged.
    if(groupDb != null){
        groupRepository.saveTimeOutForSecretChat(groupDb, timeOut)
        timeOutSecretChat.update(timeOut)
        neGroup?.timeOut = timeOut

        val currentGroup = neGroup
        if (currentGroup != null) {
            viewModelScope.launch(getPostExecutionThread.io + handlerError) {
                sendMessageUpdateGroupSecretTimeNotification(currentGroup, timeOut)
            }
        }
    }
}
