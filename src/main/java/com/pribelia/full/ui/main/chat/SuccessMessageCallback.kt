package com.pribelia.full.ui.main.chat

import com.pribelia.lite.entity.ui.message.NeMessage

/**
 * Adapts callBackSuccessMessage to a function type so it can be passed as an upload success
 * callback.
 */
internal class SuccessMessageCallback(private val fragment: BaseChatFragment) : (MutableList<NeMessage>, String?, NeMessage?) -> Unit {
  override fun invoke(p1: MutableList<NeMessage>, p2: String?, p3: NeMessage?) {
    fragment.callBackSuccessMessage(p1, p2, p3)
  }

}
