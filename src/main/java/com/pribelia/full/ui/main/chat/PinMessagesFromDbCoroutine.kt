/*
 * Looks up a group in the local database by id and passes its pinned messages to the callback, or
 * null when no such group exists.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.lite.entity.ui.message.NeMessage

internal fun ChatViewModel.pinMessagesFromDbCoroutine(
    groupId: Long,
    callbackSuccess: (List<NeMessage>?) -> Unit
) {
    val dbGroup = socketRepository.getDbManager.getGroupById(groupId.toString())
    if (dbGroup != null) {
        val neGroup = groupRepository.convertDBToNeGroup(dbGroup)
        callbackSuccess(neGroup.pinListMessage)
    } else {
        callbackSuccess(null)
    }
}
