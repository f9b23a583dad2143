/*
 * Sticker-send failure callback that ignores the text and passes only the temp id to the
 * fragment's createMessageCallbackFailed.
 */
package com.pribelia.full.ui.main.chat

class StickerFailedCallback(private val fragment: BaseChatFragment) : (String?, String) -> Unit {
    override fun invoke(text: String?, tempId: String) {
        fragment.createMessageCallbackFailed(tempId)
    }
}
