/*
 * Sends a batch of local media files as one chat message from the view model. If the current group
 * is not yet stored locally, it first creates the group, saves it, publishes it and passes the
 * same arguments to processForUploadMediaMessage instead of continuing here. Otherwise it builds a
 * temporary message, stores it, shows it in the UI, uploads a video thumbnail when needed, then
 * uploads the files. Upload success goes through uploadFilesSuccessCallback, and upload failure
 * goes to a retry or failed-message path. One messageId ties the temporary message, file entries
 * and every callback together.
 */
package com.pribelia.full.ui.main.chat

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.network.ResultData
import com.pribelia.lite.define.MediaType
import com.pribelia.lite.entity.socket.Group
import com.pribelia.lite.entity.ui.local.LocalFileModel
import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.entity.ui.message.NeSubMessage
import com.pribelia.lite.util.TimerSupport
import kotlinx.coroutines.launch

suspend fun ChatViewModel.processForUploadMediaMessageLaunch(
    listUploadMedia: MutableList<LocalFileModel>,
    type: MediaType,
    callbackSendSuccess: (listNeSubMessage: List<NeSubMessage>, messageId: String?, neMessage: NeMessage?) -> Unit,
    context: Context?,
    ratio: Float?,
    callbackSendError: (canRetry: Boolean, error: String?, messageId: String) -> Unit,
    onFileCompressProgressCallback: (messageId: String, progress: Int, index: Int?, compressId: String, uploadId: String, mergeId: String) -> Unit,
    onProgressCallback: (messageId: String, progress: Long, size: Long, index: Int?, compressId: String, uploadId: String, mergeId: String) -> Unit
) {
  // The group is not stored locally yet: create it first, then restart the upload
  if (checkGroupExitsInDb(neGroup).not()) {
    // Members without an id are skipped, and map is used here only for its side effect of filling
    // this list.
    val idsMembers = mutableListOf<Long>()
    neGroup?.members?.map { user ->
      user.id?.let { id -> idsMembers.add(id) }
    }
    // Any result other than Failed or Success reaches the final return, so nothing is sent.
    when (val result = createGroup(3, idsMembers, "", "")) {
      is ResultData.Failed -> {
        // No temporary message exists yet, so the error carries an empty messageId and canRetry is
        // false.
        callbackSendError(false, result.message ?: "", "")
        postErrorOnce(screenStateError, result.message)
        Logger.e("error = ${result.message}")
      }

      is ResultData.Success -> {
        // If the data is null, the function returns without calling either callback.
        val group = result.data as Group?
        group ?: return
        val groupCurrent = groupRepository.saveGroupToDB(group)
        groupCurrent?.let {
          // neGroup is replaced before re-entering the upload, so the follow-up call finds the
          // saved group.
          neGroup = groupCurrent
          createGroupSuccess.postEvent(groupCurrent)
          processForUploadMediaMessage(
            listUploadMedia,
            type,
            context,
            callbackSendSuccess,
            callbackSendError,
            onFileCompressProgressCallback,
            onProgressCallback,
            ratio
          )
        } ?: return
        return
      }
      else -> {}
    }
    return

  }
  // Without a group id the function stops before any message is created.
  val groupId = neGroup?.id ?: return
  val owner = socketRepository.getUser?.getDisplayName.orEmpty()
  val avatar = socketRepository.getUser?.getDisplayAvatar.orEmpty()
  var thumbnail = ""
  // Adding 1 to the current nanosecond time gives the id shared by the temporary message, its file
  // list, the thumbnail upload and all callbacks.
  val messageId = (TimerSupport.nowNano() + 1).toString()
  val listFiles = getListFileUploadByLocalFile(messageId, listUploadMedia, type)
  val tempMessageSK = createdTempMediaMessage(messageId, listUploadMedia, listFiles, type)
  val tempMessage = messageRepository.mapMessageSKToDb(tempMessageSK)
  val result = messageRepository.insertMessageAndUpdateGroup(
    tempMessage,
    neGroup?.id,
    false
  )
  // A null insert result stops silently. A false result still shows the temporary message, through
  // the overload that also takes messageId, but starts no upload.
  if (result == null) return
  if (result.not()) {
    actionUpdateTempMessageToUi(messageId, tempMessage, callbackSendSuccess)
    return
  }
  actionUpdateTempMessageToUi(messageEntityDb = tempMessage, callback = callbackSendSuccess)
  // Only video sends a thumbnail, and it is taken from the first file's path.
  if (type == MediaType.VIDEO) {
    uploadThumbnailFile(
      fileId = messageId,
      isSecretChat = neGroup?.isSecretChat == true,
      uri = listUploadMedia[0].filePath,
      context = context,
      successCallback = {
        when (it) {
          is ResultData.Failed -> {
            postError(screenState, it.message)
            Logger.d("upload thumbnail fail")
          }

          is ResultData.Success -> {
            thumbnail = "${it.data}"
          }

          else -> {
            // A result that is neither Failed nor Success posts an empty error.
            postError(screenState, "")
          }
        }
      }, errorCallback = {
        if (it is ResultData.Failed) postError(screenState, it.message) else postError(
          screenState,
          ""
        )
        Logger.d("upload thumbnail error")
      }
    )
  }
  // The file upload starts whatever the thumbnail outcome is.
  uploadFiles(
    ratio = ratio,
    isSecretChat = neGroup?.isSecretChat == true,
    listFile = listFiles,
    type,
    successCallback = uploadFilesSuccessCallback(
      this,
      type,
      tempMessageSK,
      thumbnail,
      groupId,
      messageId,
      owner,
      avatar,
      tempMessage,
      callbackSendSuccess
    ),
    errorCallback = { isRetry, error ->
      viewModelScope.launch(getPostExecutionThread.io + handlerError) {
        // A null isRetry matches neither branch, so the message is left as it is.
        when {
          isRetry == true -> {
            // The retry path removes the message from the UI before asking the repository to
            // retry. The false path marks it modified and records it as failed.
            deleteMessage.postEvent(messageId)
            messageRepository.retryMessageFail(
              messageId, retryMessageFailCallback(
                callbackSendError,
                error,
                messageId
              )
            )
          }

          isRetry == false -> {
            modifyMessage.postEvent(messageId)
            messageRepository.createMessageFailed(
              messageId,
              createMessageFailedCallback(
                callbackSendError,
                error,
                messageId
              )
            )
          }
        }
      }
    },
    onProgressCallback = onFileCompressProgressCallback,
    onProgressGlobalCallback = onProgressCallback
  )

}
