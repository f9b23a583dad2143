/*
 * Creates a temporary live-location message for picked photos, stores and shows it, and only then
 * starts the upload. The temp id made here is shared by the file models, the stored entity and
 * every upload callback, so all later reports can be tied to this one on-screen message. The
 * database insert decides the path: only a successful insert leads to uploadFiles, and a failed
 * one just pushes the temp message to the UI.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.lite.define.MediaType
import com.pribelia.lite.entity.ui.local.LocalFileModel
import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.entity.ui.message.NeSubMessage
import com.pribelia.lite.util.TimerSupport

/**
 * mediaType shapes the file models and the temp message, but the upload call below always passes
 * MediaType.LIVE_LOCATION.
 */
internal suspend fun ChatViewModel.processForUploadPhotoLiveLocationBody(
    listUploadMedia: MutableList<LocalFileModel>,
    mediaType: MediaType,
    callbackSuccess: (
        listUploadSuccess: List<NeSubMessage>,
        tempMessageId: String?,
        tempMessage: NeMessage?,
    ) -> Unit,
    groupId: String,
    callbackError: (
        error: String?,
        tempMessageId: String,
    ) -> Unit,
    callbackCompressProgress: (
        tempMessageId: String,
        totalPercent: Int,
        maxProgress: Int?,
        name: String,
        path: String,
        extra: String,
    ) -> Unit,
    callbackUploadProgress: (
        tempMessageId: String,
        progress: Long,
        total: Long,
        totalProgressPercent: Int?,
        name: String,
        path: String,
        extra: String,
    ) -> Unit,
) {
    /** 0. Chuẩn bị dữ liệu */
    val tempMessageId = (TimerSupport.nowNano() + 1).toString()

    /** 1. Prepare files to upload */
    val listFileUploadModel = getListFileUploadByLocalFile(
        tempMessageId = tempMessageId,
        listUploadMedia = listUploadMedia,
        aliasType = mediaType,
    )
    // Only the first item is read for the SOS flag, so the list must not be empty; an empty list
    // throws here, after the file models were already built.
    val isSos = listUploadMedia[0].isSos

    /** 2. Created temp live location message */
    val tempMessage = createdTempLiveLocationMessage(
        tempMessageId = tempMessageId,
        listUploadMedia = listUploadMedia,
        isSos = isSos,
        mediaType = mediaType,
    )
    // Mapped once and reused: this same entity is inserted, shown, and handed to both upload
    // handlers.
    val dbMessageEntity = messageRepository.mapMessageSKToDb(tempMessage)

    /** 3. Save database */
    val successInsertMessage =
        messageRepository.insertMessageAndUpdateGroup(dbMessageEntity, neGroup?.id, false)

    /** 4. callback success => show message temp on screen */
    when (successInsertMessage) {
        true -> {
            // The temp message is shown before the upload starts, so the user sees it while files
            // are still being sent.
            actionUpdateTempMessageToUi(messageEntityDb = dbMessageEntity, callback = callbackSuccess)

            /** 5. Upload file */
            uploadFiles(
                ratio = null,
                isSecretChat = neGroup?.isSecretChat ?: false,
                listFile = listFileUploadModel,
                type = MediaType.LIVE_LOCATION,
                successCallback = UploadPhotoLiveLocationHandler(
                    this, listUploadMedia, dbMessageEntity, groupId, isSos, tempMessageId, callbackSuccess, callbackError,
                ),
                errorCallback = UploadPhotoLiveLocationCallback(this, tempMessageId, dbMessageEntity, callbackSuccess, callbackError),
                onProgressCallback = UploadCompressProgressCallback(this, callbackCompressProgress),
                onProgressGlobalCallback = UploadProgressCallback(this, callbackUploadProgress),
            )
        }

        // On a failed insert no upload is started; the temp id is passed explicitly here, unlike
        // the success branch.
        false -> actionUpdateTempMessageToUi(
            tempMessageId = tempMessageId,
            messageEntityDb = dbMessageEntity,
            callback = callbackSuccess,
        )
    }
}
