/*
 * Uploads a photo for the group view model through WorkManager and reports the outcome through two
 * callbacks. The worker's input holds two false flags plus the media type and a FileUpload built
 * only from filePath, both serialized to JSON with the view model's jsonSerializer. The request
 * goes to the app-wide WorkManager obtained from Utils.getApp(), then observation is set up on the
 * main dispatcher taken from getPostExecutionThread.
 */
package com.pribelia.full.ui.main.group

import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.blankj.utilcode.util.Utils
import com.pribelia.base.chat.network.ResultData
import com.pribelia.full.worker.upload.UploadWorker
import com.pribelia.lite.define.MediaType
import com.pribelia.lite.network.model.FileUpload
import kotlinx.coroutines.withContext

/**
 * Enqueues an unencrypted, non-thumbnail photo upload of filePath and hands the request to
 * observeUploadResult on the main dispatcher with both callbacks.
 */
internal suspend fun GroupViewModel.enqueuePhotoUpload(
    filePath: String,
    callbackSuccess: (ResultData<String>) -> Unit,
    callbackError: (ResultData<String>) -> Unit
) {
    // Queue the photo upload, then follow its result on the main thread
    val uploadWorkRequest: OneTimeWorkRequest =
        OneTimeWorkRequestBuilder<UploadWorker>()
            .setInputData(
                workDataOf(
                    Pair(
                        "KEY_THUMBNAIL_ARG",
                        false
                    ),
                    Pair(
                        "KEY_ENCRYPT_ARG",
                        false
                    ),
                    Pair(
                        "KEY_MEDIA_TYPE_ARG",
                        jsonSerializer.asJson(MediaType.PHOTO, MediaType::class.java)
                    ),
                    Pair(
                        "KEY_UPLOAD_FILE_ARG",
                        jsonSerializer.asJson(FileUpload(filePath), FileUpload::class.java)
                    )
                )
            )
            .build()
    // The request must be enqueued before it is observed, so the same request id is what
    // observeUploadResult follows.
    WorkManager.getInstance(Utils.getApp()).enqueue(uploadWorkRequest)
    // Switches to the main dispatcher because the success and error callbacks are invoked from
    // there.
    withContext(getPostExecutionThread.main) {
        // The caller stays suspended until observeUploadResult returns; filePath is not checked
        // here, so an empty path still yields a queued request.
        observeUploadResult(
            uploadWorkRequest,
            callbackSuccess,
            callbackError
        )
    }
}
