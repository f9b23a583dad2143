/*
 * Asks the model's socket to update the group's last message, passing the value 3 and a
 * MarkAsReadCallback that handles the reply.
 */
package com.pribelia.full.ui.main.group

import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.util.CallbackResult

class MarkAsReadLaunch(
    private val model: GroupViewModel,
    private val neGroup: NeGroup,
    private val callbackResult: CallbackResult<in Boolean>
) {
    suspend fun run() {
        // If the group id, the last message or its id is null, nothing is sent and callbackResult
        // is never called.
        neGroup.id?.let { groupId ->
            neGroup.lastMessage?.let { lastMessage ->
                lastMessage.id?.let { lastMessageId ->
                    model.getIOSocket.updateMessage(
                        groupId,
                        lastMessageId,
                        3,
                        MarkAsReadCallback(model, groupId, callbackResult)
                    )
                }
            }
        }
    }
}
