/*
 * Opens the media viewer for a chat attachment, preferring a stored media record over one built
 * from the message fields. The last URL path segment is the lookup key, and navigation runs on the
 * main thread in both cases.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.lite.entity.database.attachment.NeAttachments
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.entity.ui.media.NeMedia
import com.pribelia.lite.entity.ui.user.NeUser

import kotlinx.coroutines.withContext

internal suspend fun ChatViewModel.displayMediaAndNavigate(
    url: String,
    neGroup: NeGroup,
    isShowFromForward: Boolean,
    messageId: String?,
    senderId: Long,
    senderName: String?,
    mediaType: Int,
    neAttachments: NeAttachments?,
    createdDate: Long,
) {
    // A URL ending in /files/abc gives the key abc; a URL with no slash is used whole.
    val uid = url.split("/").last()
    val mediaEntity = groupRepository.getMediaByUid(uid)

    mediaEntity?.let {
        withContext(getPostExecutionThread.main) {
            goToViewMedia(mediaEntity, neGroup, isShowFromForward)
        }
        return
    }

    // A group id that is null or not numeric becomes 0, and a null message id becomes empty.
    val mediaView = NeMedia(
        groupId = neGroup.id?.toLongOrNull() ?: 0L,
        mediaUid = url,
        attachments = neAttachments,
        mediaType = mediaType,
        msgCreateAt = createdDate,
        senderId = senderId,
        messId = messageId.orEmpty(),
        owner = NeUser(senderId, senderName),
    )

    withContext(getPostExecutionThread.main) {
        goToViewMedia(mediaView, neGroup, isShowFromForward)
    }
}
