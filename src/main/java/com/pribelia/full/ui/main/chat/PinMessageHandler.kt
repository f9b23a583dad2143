/*
 * Shows the pinned message with the highest orderId, or clears the pin when the group, its pin
 * list, or the list is missing or empty.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.base.chat.util.isNotNull
import com.pribelia.lite.entity.ui.group.NeGroup

class PinMessageHandler(private val fragment: BaseChatFragment) : (NeGroup?) -> Unit {

    override fun invoke(group: NeGroup?) {
        val pinList = group?.pinListMessage
        if (pinList.isNotNull()) {
            if (pinList!!.isEmpty()) {
                fragment.unPinMessage()
            } else {
                // sortedBy is stable, so among equal orderIds the later list entry wins.
                fragment.setPinMessage(pinList.sortedBy { it.orderId }.last())
            }
        } else fragment.unPinMessage()
    }
}
