/*
 * Success handler for a retried media upload. It builds a new attachment from the uploaded files,
 * the media type, the original entity and the video thumbnail, then stores its JSON in
 * strAttachment before calling callbackAction.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.lite.entity.ui.local.UploadFileSuccessModel
import com.pribelia.base.chat.logger.Logger
import com.pribelia.lite.define.MediaType
import com.pribelia.lite.entity.database.message.DbMessageAttachmentEntity
import kotlin.jvm.internal.Ref

internal class RetryMessageUploadSuccess(
    private val strAttachment: Ref.ObjectRef<String>,
    private val chatViewModel: ChatViewModel,
    private val mediaPath: MediaType,
    private val attachmentEntity: DbMessageAttachmentEntity,
    private val videoThumb: Ref.ObjectRef<String>,
    private val callbackAction: () -> Unit
) : (List<UploadFileSuccessModel>) -> Unit {
    override fun invoke(listUidFile: List<UploadFileSuccessModel>) {
        Logger.d("processForUploadMediaMessage - uploadFile - callbackSuccess: $listUidFile")
        // videoThumb is read at call time, so it holds whatever the thumbnail callback has written
        // by then.
        val attachment = chatViewModel.createAttachmentByListUid(mediaPath, listUidFile.toMutableList(), attachmentEntity, videoThumb.element)
        strAttachment.element = chatViewModel.messageRepository.parseAttachmentToJson(attachment)
        callbackAction()
    }
}
