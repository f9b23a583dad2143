/*
 * Declares the events the chat footer reports to its host: sending text, stickers, replies and
 * forwards; media and sticker panels; voice recording steps; mention opening, closing and
 * filtering; typing state; and draft text.
 */
package com.pribelia.full.widget.chat_footer

import com.pribelia.lite.entity.ui.message.NeMessage

interface ViewChatFooterCallBack {
    fun onPickMediaClicked()

    fun onSendMessage(
        text: String
    )

    fun onDraftMessage(
        content: String
    )

    fun onSendSticker(
        isForward: Boolean,
        forwardMessage: NeMessage?
    )

    fun openStickerView()

    fun closeStickerView()

    fun onStartRecordVoice()

    fun onStopRecordVoice()

    fun onResetRecordVoice()

    fun processSendAudioMessage()

    fun onClearReplyOrForward()

    fun onNotificationGroup()

    fun onUnBlock()

    fun onSendReplyMessage(
        text: String,
        replyMessage: NeMessage
    )

    fun onSendForwardMessage(
        text: String,
        forwardMessage: NeMessage
    )

    fun openMention()

    fun closeMention()

    fun openMentionFilter(filter: String)

    fun openTimer()

    /**
     * ChatFooterViewTextWatcher calls this with true when a typing burst starts and false when it
     * ends.
     */
    fun isTyping(isFocus: Boolean)
}
