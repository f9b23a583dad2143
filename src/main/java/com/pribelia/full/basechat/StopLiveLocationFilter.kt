/*
 * Predicate that matches a UI message whose id equals the socket message's messageId.
 */
package com.pribelia.full.basechat

import com.pribelia.lite.entity.socket.Message
import com.pribelia.lite.entity.ui.message.NeMessage

internal class StopLiveLocationFilter(private val message: Message) : (NeMessage) -> Boolean {
    override fun invoke(neMessage: NeMessage): Boolean = neMessage.id == message.messageId
}
