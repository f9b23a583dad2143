/*
 * Runs once the upload reports its finished files for a media message: it first writes the
 * uploaded file results, and the current video thumbnail, into the temp message, then sends that
 * message to the socket. The update runs before the send, and both calls receive the same
 * tempMessage object along with the ids, sender details and stored entity captured when the
 * handler was built.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.lite.entity.ui.local.UploadFileSuccessModel
import com.pribelia.base.chat.logger.Logger
import com.pribelia.lite.define.MediaType
import com.pribelia.lite.entity.database.message.DbMessageEntity
import com.pribelia.lite.entity.socket.Message
import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.entity.ui.message.NeSubMessage
import kotlin.jvm.internal.Ref

internal class UploadMediaCallbackSuccess(
    private val viewModel: ChatViewModel,
    private val mediaType: MediaType,
    private val tempMessage: Message,
    private val videoThumb: Ref.ObjectRef<String>,
    private val groupId: String,
    private val tempMessageId: String,
    private val senderName: String,
    private val senderAvatar: String,
    private val dbMessageEntity: DbMessageEntity,
    private val callbackSuccess: (
        List<NeSubMessage>,
        String?,
        NeMessage?
    ) -> Unit,
) : (List<UploadFileSuccessModel>) -> Unit {

    override fun invoke(lstFileUploaded: List<UploadFileSuccessModel>) {
        Logger.d("processForUploadMediaMessage - uploadFile - callbackSuccess: $lstFileUploaded")

        viewModel.updateTempMessageUpload(
            mediaType = mediaType,
            tempMessage = tempMessage,
            videoThumb = videoThumb.element,
            listUploadSuccess = lstFileUploaded.toMutableList()
        )
        viewModel.sendMessageToSocket(
            groupId = groupId,
            tempMessageId = tempMessageId,
            tempMessage = tempMessage,
            senderName = senderName,
            senderAvatar = senderAvatar,
            messageEntityDb = dbMessageEntity,
            callbackSuccess = callbackSuccess,
        )
    }
}
