package com.pribelia.full.ui.main.chat

import com.pribelia.lite.entity.ui.message.NeMessage

/**
 * Forward results go through the same success path as normal sends.
 */
internal class ForwardMessageSuccess(
    private val fragment: BaseChatFragment,
) : (List<TempFile>, String?, NeMessage?) -> Unit {
    override fun invoke(
        mediaList: List<TempFile>,
        caption: String?,
        message: NeMessage?,
    ) {
        fragment.callBackSuccessMessage(mediaList, caption, message)
    }
}
