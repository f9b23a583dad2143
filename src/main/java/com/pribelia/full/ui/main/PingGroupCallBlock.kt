/*
 * Sends a ping for the group call last stored in groupCallCreated, if there is one.
 */
package com.pribelia.full.ui.main

import com.pribelia.lite.socket.request.PingGroupCallRequest

class PingGroupCallBlock(
    private val viewModel: MainSdkViewModel
) {
    suspend operator fun invoke() {
        val groupCall = viewModel.groupCallCreated.value()

        groupCall?.let {
            val groupId = it.groupId.toLongOrNull()
            // Group and message ids are held as strings; if either fails to parse as a Long, no
            // ping is sent.
            if (groupId != null) {
                val messageId = it.messageId.toLongOrNull()
                if (messageId != null) {
                    viewModel.getIOSocket.pingGroupCall(
                        PingGroupCallRequest(
                            groupId,
                            messageId
                        )
                    )
                }
            }
        }
    }
}
