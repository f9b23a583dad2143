/*
 * Wraps the owning fragment as a three-argument function so a successful file-processing result
 * can be handed to it.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.entity.ui.message.NeSubMessage

/**
 * Callback khi xử lý file thành công: chuyển tiếp sang
 * [BaseChatFragment.callBackSuccessMessage].
 */
internal class SyncSuccessMessageCallback(
    private val fragment: BaseChatFragment,
) : (List<NeSubMessage>, String?, NeMessage?) -> Unit {
    override fun invoke(
        neSubMessages: List<NeSubMessage>,
        caption: String?,
        messageChange: NeMessage?,
    ) {
        // Arguments pass unchanged, including a null caption or message.
        fragment.callBackSuccessMessage(neSubMessages, caption, messageChange)
    }
}
