/*
 * Starts a group call for the message's group through the fragment's view model. The Unit argument
 * is ignored.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.lite.entity.ui.message.NeMessage

internal class GroupCallAction(
    private val fragment: BaseChatFragment,
    private val neMessage: NeMessage
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        // A missing or non-numeric group id becomes 0L, and missing call data gives media type 1.
        val groupId = neMessage.groupId?.toLongOrNull() ?: 0L
        val callType = neMessage.attachment?.callGroup?.mediaType ?: 1
        fragment.mainSdkViewModel.makeGroupCall(groupId, callType)
    }
}
