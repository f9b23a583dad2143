/*
 * Makes a new group from the current group's members and then sends a sticker into it. The member
 * ids are passed to createGroup. On success the returned group is saved, stored in neGroup and
 * announced through createGroupSuccess, and then the sticker goes out through
 * createStickerMessage. On failure the error reaches the caller's callback and is posted once to
 * the screen state.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.network.ResultData
import com.pribelia.lite.entity.ui.NeSticker
import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.entity.ui.message.NeSubMessage

internal suspend fun ChatViewModel.createGroupThenSendSticker(
    groupType: Int,
    callbackError: (errorMessage: String?, requestId: String) -> Unit,
    neSticker: NeSticker,
    callbackSuccess: (groupMessages: MutableList<NeSubMessage>, messageId: String?, data: NeMessage?) -> Unit
) {
    val contactsUserId = mutableListOf<Long>()
    // Members without an id are dropped; a missing group or member list yields an empty list.
    contactsUserId.addAll(neGroup?.members?.mapNotNull {
        it.id
    } ?: emptyList())
    val data = createGroup(
        groupType,
        contactsUserId,
        "",
        ""
    )
    when (data) {
        is ResultData.Success -> {
            // A success that carries null data ends here without any callback.
            data.data?.let {
                val group = groupRepository.saveGroupToDB(it)
                // If saving to the database returns null, nothing further happens and no callback
                // fires.
                if (group != null) {
                    // neGroup must be assigned before createStickerMessage runs, because the send
                    // reads the group from it.
                    neGroup = group
                    createGroupSuccess.postEvent(group)
                    // Once the group exists and is stored, sending restarts through
                    // createStickerMessage, now with neGroup set.
                    createStickerMessage(
                        neSticker = neSticker,
                        callbackSuccess = callbackSuccess,
                        callbackError = callbackError
                    )
                }
            }
        }

        is ResultData.Failed -> {
            // The request id is passed as empty because no message was created yet.
            callbackError.invoke(data.message, "")
            // The same message goes to both the caller and the screen-level error state.
            postErrorOnce(screenStateError, data.message)
            Logger.e("error = ${data.message}")
        }

        else -> {}
    }
}
