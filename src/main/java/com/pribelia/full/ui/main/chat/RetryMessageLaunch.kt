/*
 * Re-sends a stored chat message by rebuilding its attachment payload and then calling
 * callbackAction. For media types 2, 3, 4 and 12, an attachment that already looks uploaded is
 * serialized directly. Otherwise the local files still on disk are uploaded through ChatViewModel,
 * and RetryMessageUploadSuccess or RetryMessageErrorLaunch finishes the flow later. Reply and
 * forward types 8 and 9 serialize the embedded message instead. Results come back through the
 * shared strAttachment and isTextType refs, which are written before callbackAction runs.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.base.chat.network.ResultData
import com.blankj.utilcode.util.FileUtils
import com.pribelia.lite.define.MediaType
import com.pribelia.lite.entity.database.message.DbMessageEntity
import com.pribelia.lite.entity.ui.local.LocalFileModel
import com.pribelia.lite.util.AppUtils
import kotlin.jvm.functions.Function6
import kotlin.jvm.functions.Function7
import kotlin.jvm.internal.Ref
import com.pribelia.lite.util.FileUtils as LiteFileUtils

class RetryMessageLaunch(
    private val dbMessageEntity: DbMessageEntity,
    private val callbackAction: () -> Unit,
    private val strAttachment: Ref.ObjectRef<String>,
    private val isTextType: Ref.BooleanRef,
    private val chatViewModel: ChatViewModel,
    private val messageType: Int,
    private val messageId: String,
    private val callbackError: (Boolean, String?, String) -> Unit,
    private val callbackCompressProgress: (String, Int, Int?, String, String, String) -> Unit,
    private val callbackUploadProgress: (String, Long, Long, Int?, String, String, String) -> Unit,
) {
    /**
     * Some paths end without calling callbackAction: types other than 2, 3, 4, 8, 9 and 12, no
     * surviving local file, or no upload entries.
     */
    suspend fun run() {
        // A message with no attachments goes ahead at once and leaves strAttachment untouched.
        val attachmentEntity = dbMessageEntity.messageAttachments ?: return callbackAction()
        // For example, a url "a/b/c" splits into three pieces and counts as still needing upload,
        // "a/b" splits into two and does not, and a null url gives 0.
        if (dbMessageEntity.messageType == 2 || dbMessageEntity.messageType == 4 || dbMessageEntity.messageType == 3 || dbMessageEntity.messageType == 12) {
            // A url with more than two path segments means the media still has to be uploaded
            val isUploadFailed = when (dbMessageEntity.messageType) {
                // Only the first image decides; an empty list gives 0 and so counts as uploaded.
                2 -> {
                    val images = attachmentEntity.images
                    (images.firstOrNull()?.url?.split("/")?.size ?: 0) > 2
                }
                4 -> {
                    val video = attachmentEntity.video
                    (video?.url?.split("/")?.size ?: 0) > 2
                }
                3 -> {
                    val audio = attachmentEntity.audio
                    (audio?.url?.split("/")?.size ?: 0) > 2
                }
                12 -> {
                    val file = attachmentEntity.file
                    (file?.url?.split("/")?.size ?: 0) > 2
                }
                else -> false
            }
            if (!isUploadFailed) {
                // The attachment is already uploaded, so the existing entity is serialized
                // unchanged and sent.
                strAttachment.element = chatViewModel.messageRepository.parseDbAttachmentToJson(attachmentEntity)
                return callbackAction()
            } else {
                // Keeps only the files that still exist at their stored url path; missing files
                // are skipped silently.
                val filePath = arrayListOf<LocalFileModel>()
                when (dbMessageEntity.messageType) {
                    2 -> {
                        val images = attachmentEntity.images
                        // Every image is gathered here, while the check above looked only at the
                        // first one.
                        images.forEach {
                            val url = it.url
                            if (url != null) {
                                if (FileUtils.isFileExists(url)) {
                                    filePath.add(LiteFileUtils.getLocalFileByPath(url, MediaType.PHOTO, false))
                                }
                            }
                        }
                    }
                    4 -> {
                        val url = attachmentEntity.video?.url
                        if (url != null && FileUtils.isFileExists(url)) {
                            filePath.add(LiteFileUtils.getLocalFileByPath(url, MediaType.VIDEO, false))
                        }
                    }
                    3 -> {
                        val url = attachmentEntity.audio?.url
                        if (url != null && FileUtils.isFileExists(url)) {
                            filePath.add(LiteFileUtils.getLocalFileByPath(url, MediaType.AUDIO, false))
                        }
                    }
                    12 -> {
                        val url = attachmentEntity.file?.url
                        if (url != null && FileUtils.isFileExists(url)) {
                            filePath.add(LiteFileUtils.getLocalFileByPath(url, MediaType.FILE, false))
                        }
                    }
                }
                // If no file survives, nothing is uploaded and run ends without any callback.
                if (filePath.isNotEmpty()) {
                    // This is a Ref so the thumbnail callback can fill it in; it stays empty for
                    // non-video media or when the thumbnail upload fails.
                    val videoThumb = Ref.ObjectRef<String>()
                    videoThumb.element = ""
                    // Maps the constructor's messageType; any unlisted value falls back to FILE.
                    val mediaPath = when (messageType) {
                        2 -> MediaType.PHOTO
                        3 -> MediaType.AUDIO
                        4 -> MediaType.VIDEO
                        12 -> MediaType.FILE
                        else -> MediaType.FILE
                    }
                    // A missing group counts as not secret.
                    val isSecretChat = chatViewModel.neGroup?.isSecretChat ?: false
                    // Only video runs the upload check and starts a separate thumbnail upload from
                    // the first file; other media pass null.
                    val checkVideoUpload = if (mediaPath == MediaType.VIDEO) {
                        val videoCheck = AppUtils.checkVideoUploadFile(filePath[0].filePath)
                        // Only a Success result is written to videoThumb; errors are ignored.
                        chatViewModel.uploadThumbnailFile(messageId, isSecretChat, filePath[0].filePath, successCallback = {
                            videoThumb.element = (it as? ResultData.Success)?.data ?: ""
                        }, errorCallback = {
                        })
                        videoCheck
                    } else {
                        null
                    }
                    // If this yields no entries, run ends without uploading or calling back.
                    val fileUploads = chatViewModel.getListFileUploadByLocalFile(messageId, filePath, mediaPath)
                    if (fileUploads.isNotEmpty()) {
                        // Success builds the attachment through RetryMessageUploadSuccess. Errors
                        // launch RetryMessageErrorLaunch on the view model scope because its run
                        // is suspending. Progress values pass through unchanged.
                        chatViewModel.uploadFiles(checkVideoUpload, isSecretChat, fileUploads, mediaPath,
                            RetryMessageUploadSuccess(strAttachment, chatViewModel, mediaPath, attachmentEntity, videoThumb, callbackAction),
                            { isCancel, error ->
                                chatViewModel.launchOnViewModelScope {
                                    RetryMessageErrorLaunch(isCancel, chatViewModel, messageId, callbackError, error).run()
                                }
                            }, { value1, value2, value3, value4, value5, value6 ->
                                callbackCompressProgress.invoke(value1, value2, value3, value4, value5, value6)
                            }, { value1, value2, value3, value4, value5, value6, value7 ->
                                callbackUploadProgress.invoke(value1, value2, value3, value4, value5, value6, value7)
                            })
                        // callbackAction is invoked later by the success handler, not here.
                        return
                    }
                }
            }
        } else {
            // Type 8 serializes replyMessage and type 9 serializes forwardMessage; other types do
            // nothing.
            when (dbMessageEntity.messageType) {
                8 -> {
                    // A missing embedded message yields an empty string.
                    strAttachment.element = attachmentEntity.replyMessage?.let { chatViewModel.messageRepository.parseDbMessageToJson(it) } ?: ""
                    // Only a type that parses to the int 0 sets isTextType; a null or non-numeric
                    // value gives false.
                    isTextType.element = attachmentEntity.type?.toIntOrNull() == 0
                    callbackAction()
                }
                9 -> {
                    strAttachment.element = attachmentEntity.forwardMessage?.let { chatViewModel.messageRepository.parseDbMessageToJson(it) } ?: ""
                    isTextType.element = attachmentEntity.type?.toIntOrNull() == 0
                    callbackAction()
                }
            }
        }
    }
}
