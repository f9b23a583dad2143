package com.pribelia.full.ui.main.chat

import com.pribelia.lite.entity.ui.message.NeMessage

/**
 * Routes a successful photo forward straight to the fragment's shared success handler.
 */
internal class ForwardPhotoSuccessCallback(private val fragment: BaseChatFragment) : (List<NeMessage>, String?, NeMessage?) -> Unit {
        override fun invoke(p1: List<NeMessage>, p2: String?, p3: NeMessage?) {
            fragment.callBackSuccessMessage(p1, p2, p3)
        }
    }
