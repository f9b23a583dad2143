/*
 * A function object that passes a sub-message list, an optional string and an optional message
 * unchanged to the fragment's callBackSuccessMessage.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.entity.ui.message.NeSubMessage

internal class SuccessMessageCallback(private val fragment: BaseChatFragment) : (MutableList<NeSubMessage>, String?, NeMessage?) -> Unit {
  override fun invoke(p1: MutableList<NeSubMessage>, p2: String?, p3: NeMessage?) {
    fragment.callBackSuccessMessage(p1, p2, p3)
  }

}
