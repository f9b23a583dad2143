/*
 * Forwards local media files into a chosen group. It builds a temporary media message under a
 * nanosecond-based id, stores it in the database with the group update, and for video first
 * uploads a thumbnail. It then uploads the files, updates the temporary message with the results
 * and sends it over the socket. Upload failures post an error to screenState, mark the stored
 * message as failed and call callbackError with the temporary id.
 */
package com.pribelia.full.ui.main.chat

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.network.ResultData
import com.pribelia.lite.define.MediaType
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.entity.ui.local.LocalFileModel
import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.entity.ui.message.NeSubMessage
import com.pribelia.lite.util.TimerSupport
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

suspend fun ChatViewModel.processForUploadForwardMediaMessageLaunch(
    selectedForwardGroup: NeGroup,
    listUploadMedia: List<LocalFileModel>,
    mediaType: MediaType,
    context: Context,
    compressRatio: Float?,
    callbackError: (String, String) -> Unit,
    callbackSuccess: (List<NeSubMessage>, String?, NeMessage?) -> Unit
) {
    // Without a group id the function returns without calling either callback.
    val groupId = selectedForwardGroup.id ?: return
    val senderName = socketRepository.getUser?.getDisplayName.orEmpty()
    val senderAvatar = socketRepository.getUser?.getDisplayAvatar.orEmpty()
    // The same id links the file list, the temporary message, the database row, the thumbnail
    // upload and error reports. For example, nowNano() of 1000 gives "1001".
    val tempMessageId = (TimerSupport.nowNano() + 1).toString()
    val listUploadBaseFile = getListFileUploadByLocalFile(
        tempMessageId, listUploadMedia, mediaType
    )
    val mediaMessageSK = createdTempMediaMessage(
        tempMessageId,
        listUploadMedia, listUploadBaseFile, mediaType
    )
    val messageDB = messageRepository.mapMessageSKToDb(mediaMessageSK)
    val insertMessage =
        messageRepository.insertMessageAndUpdateGroup(messageDB, groupId, false)
    // A null insert result ends the function silently, while false reports "Upload error" below.
    if (insertMessage == null) return
    insertMessage?.let {
        if (it) {
            // Only the thumbnail success lambda assigns this value. It stays empty for non-video
            // media, or if that lambda has not run before updateTempMessageUpload reads it.
            var thumbnail = ""
            when (mediaType) {
                MediaType.VIDEO -> {
                    val secretChat = selectedForwardGroup.isSecretChat
                    // Only the first file supplies the thumbnail, so an empty list throws
                    // IndexOutOfBoundsException for video.
                    val filePath = listUploadMedia[0].filePath
                    uploadThumbnailFile(tempMessageId,
                        secretChat,
                        filePath,
                        context,
                        {
                            when (it) {
                                is ResultData.Success -> {
                                    thumbnail = it.data.toString()
                                }

                                is ResultData.Failed -> {
                                    // Thumbnail failures only post errors; the file upload below
                                    // still proceeds.
                                    postError(screenState, it.message)
                                    Logger.d("upload thumbnail fail")
                                }

                                else -> {
                                    postError(screenState, "")
                                }
                            }
                        },
                        {
                            when (it) {
                                is ResultData.Failed -> {
                                    postError(screenState, it.message)
                                }

                                else -> {
                                    postError(screenState, "")
                                }
                            }
                            Logger.d("upload thumbnail error")
                        })
                }

                else -> {}
            }
            val secretChat = selectedForwardGroup.isSecretChat
            // Compression and upload progress callbacks are passed as no-ops, so this path reports
            // no progress.
            uploadFiles(compressRatio,
                secretChat,
                listUploadBaseFile,
                mediaType,
                {
                    // The temporary message is updated with the upload results before the send, so
                    // the socket message carries them.
                    updateTempMessageUpload(
                        mediaType,
                        mediaMessageSK,
                        thumbnail,
                        it.toMutableList()
                    )

                    sendMessageToSocket(
                        groupId,
                        tempMessageId,
                        mediaMessageSK,
                        senderName,
                        senderAvatar,
                        messageDB,
                        callbackSuccess
                    )
                },
                { _, error ->
                    viewModelScope.launch(Job() + Dispatchers.Main) {
                        // The explicit Job() becomes this coroutine's parent instead of the
                        // scope's job, so clearing the view model does not cancel this error
                        // handling.
                        postError(screenState, error)
                        messageRepository.createMessageFailed(tempMessageId)
                        callbackError("Upload error", tempMessageId)
                    }
                },
                { _, _, _, _, _, _ -> },
                { _, _, _, _, _, _, _ -> })
        } else {
            // The message was not inserted, so no upload is attempted.
            callbackError("Upload error", tempMessageId)
        }
    }
}
