/*
 * Relays a success result to the fragment's callBackSuccessMessage, passing the sub-message list,
 * the nullable string and the nullable message in the same order.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.entity.ui.message.NeSubMessage

class DebounceSuccessCallback(
    private val fragment: BaseChatFragment,
) : (List<NeSubMessage>, String?, NeMessage?) -> Unit {

    override fun invoke(list: List<NeSubMessage>, s: String?, neMessage: NeMessage?) {
        fragment.callBackSuccessMessage(list, s, neMessage)
    }
}
