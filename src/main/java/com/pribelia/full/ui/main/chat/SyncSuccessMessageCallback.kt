package com.pribelia.full.ui.main.chat

import com.pribelia.lite.entity.ui.message.NeMessage

/**
 * Callback khi xử lý file thành công: chuyển tiếp sang
 * [BaseChatFragment.callBackSuccessMessage].
 */
internal class SyncSuccessMessageCallback(
    private val fragment: BaseChatFragment,
) : (List<NeMessage>, String?, NeMessage?) -> Unit {
    /**
     * Arguments are forwarded unchanged, keeping the order of sub messages, caption, then changed
     * message.
     */
    override fun invoke(
        neSubMessages: List<NeMessage>,
        caption: String?,
        messageChange: NeMessage?,
    ) {
        fragment.callBackSuccessMessage(neSubMessages, caption, messageChange)
    }
}
