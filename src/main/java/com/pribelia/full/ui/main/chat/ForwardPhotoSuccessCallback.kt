/*
 * Passes a forwarded photo's success result straight to the fragment's callBackSuccessMessage, so
 * it ends up in the same handling as the message success callback.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.entity.ui.message.NeSubMessage

internal class ForwardPhotoSuccessCallback(private val fragment: BaseChatFragment) : (List<NeSubMessage>, String?, NeMessage?) -> Unit {
        override fun invoke(p1: List<NeSubMessage>, p2: String?, p3: NeMessage?) {
            fragment.callBackSuccessMessage(p1, p2, p3)
        }
    }
