/*
 * Declares the callbacks raised when a user taps or long-presses a message or one of its
 * attachments, mentions, links, avatars or controls. It holds no state and leaves every action to
 * the implementer; each callback carries the message, attachment, user, URL or list position
 * involved.
 */
package com.pribelia.full.utils

import com.pribelia.lite.entity.database.attachment.NeDocument
import com.pribelia.lite.entity.database.attachment.NeLocation
import com.pribelia.lite.entity.database.attachment.NeVideo
import com.pribelia.lite.entity.mention.NeMentionPosition
import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.entity.ui.user.NeUser

interface ItemClickListener {
    fun onItemClick(neMessage: NeMessage)
    fun onLongItemClick(neMessage: NeMessage)
    fun onDisplayImage(
        position: Int,
        images: List<String>?,
        messageId: String?,
        isLocalLinkOrForward: Boolean,
        messageCreatedAt: Long,
        messageSenderId: Long,
        messageSenderName: String?
    )

    fun onDocumentAction(
        messageId: String?,
        docItem: NeDocument,
        itemClickedPos: Int,
        isDownload: Boolean
    )

    fun onLocationClick(neLocation: NeLocation?, neMessage: NeMessage)
    fun onMentionClick(neMentionPosition: NeMentionPosition)
    fun onCallVoiceOrVideo(messageInfo: NeMessage?, isVoice: Boolean)
    fun onGoToWebsite(url: String)
    fun onRetryMessage(neMessage: NeMessage)
    fun onAvatarClicked(member: NeUser?)
    fun onScrollToPosition(position: Int)
    /**
     * Unlike onViewFile, this also passes the nullable NeMessage the video belongs to.
     */
    fun onViewVideo(position: Int, neVideo: NeVideo, isLocalLinkOrForward: Boolean, neMessage: NeMessage?)
    fun onViewFile(position: Int, neFile: NeDocument, isLocalLinkOrForward: Boolean)
    fun movePinMessage(neMessage: NeMessage, currentPosition: Int)
    fun onStickerClick(neMessage: NeMessage)
    fun onReplyClickedListener(position: Int)
}
