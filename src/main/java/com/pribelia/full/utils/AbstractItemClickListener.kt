/*
 * Declares the callbacks a chat message view uses to report taps and long presses on messages and
 * their attachments; media callbacks also carry the clicked item's position, and the audio and
 * document ones pass an id with the item.
 */
package com.pribelia.full.utils

import com.pribelia.lite.entity.database.attachment.NeDocument
import com.pribelia.lite.entity.database.attachment.NeLocation
import com.pribelia.lite.entity.database.attachment.NeVideo
import com.pribelia.lite.entity.ui.message.NeAudio
import com.pribelia.lite.entity.ui.message.NeMessage

interface AbstractItemClickListener {
    fun onAudioClick(id : String?, localId: String?, item: NeAudio, itemClickedPos : Int)
    fun onViewVideo(item: NeVideo, itemClickedPos : Int, isLocalLinkOrForward: Boolean)
    fun onDocumentAction(id : String?, item: NeDocument, itemClickedPos : Int, isDownload: Boolean)
    fun onLocationClick(location : NeLocation?, message: NeMessage)
    fun onReplyClicked(repliedMessageId : String)
    fun onStickerClick(neSticker: NeMessage)
    fun onCallClicked(messageInfo : NeMessage?, isVoiceCall : Boolean)
    /**
     * Only the image list and position are required; the rest default to false, null or 0.
     */
    fun onDisplayImage(images: List<String>, position: Int, isLocalLink: Boolean = false, msgId: String? = null, createdAt: Long = 0L, senderId: Long = 0L, senderName: String? = null)
    fun onLongItemClick(messageInfo: NeMessage)
}
