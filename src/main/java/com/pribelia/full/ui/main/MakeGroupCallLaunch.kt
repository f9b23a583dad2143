/*
 * Asks the socket to create a group call of mediaType for groupId. When the reply carries valid
 * message and group ids, it posts a groupCallCreated event and then joins that call.
 */
package com.pribelia.full.ui.main

import com.pribelia.base.chat.util.isValid
import com.pribelia.lite.socket.request.CreateGroupCallRequest

class MakeGroupCallLaunch(
    private val viewModel: MainSdkViewModel,
    private val groupId: Long,
    private val mediaType: Int
) {
    suspend fun run() {
        viewModel.socketRepository.getIOSocket.createGroupCall(
            CreateGroupCallRequest(
                groupId = groupId,
                type = mediaType
            )
        )?.let {
            // A null reply or an invalid id ends silently, with no event and no join.
            if (it.messageId.isValid() && it.groupId.isValid()) {
                viewModel.groupCallCreated.postEvent(it)
                viewModel.joinGroupCall(it.groupId.toLong(), it.messageId.toLong())
            }
        }
    }

}
