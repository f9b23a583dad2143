/*
 * Watches one batch of upload jobs in WorkManager, with one observer per compress request, one per
 * upload request and one for the merge request. Compress and upload observers report progress and
 * errors for each file by its list position. The merge observer gathers the final file results and
 * reports success or error once for the whole batch. Each observer is registered with
 * observeForever and removes itself when its work reaches a finished state.
 */
package com.pribelia.full.ui.main.chat

import androidx.work.OneTimeWorkRequest
import androidx.work.impl.WorkManagerImpl

import com.blankj.utilcode.util.Utils
import com.pribelia.lite.entity.ui.local.UploadFileSuccessModel
import com.pribelia.lite.network.model.FileUpload

fun ChatViewModel.launchUploadFileObservers(
    compressorWorkers: List<OneTimeWorkRequest>,
    uploadWorkers: List<OneTimeWorkRequest>,
    mergeWorkRequest: OneTimeWorkRequest,
    callbackCompressProgress: (messageId: String, progress: Int, index: Int, compressRequestID: String, uploadId: String, mergeId: String) -> Unit,
    files: List<FileUpload>,
    callbackError: (isCancel: Boolean?, error: String?) -> Unit,
    callbackUploadProgress: (messageId: String, progress: Long, uploadSize: Long, index: Int, compressId: String, uploadId: String, mergeId: String) -> Unit,
    listFileUid: MutableList<UploadFileSuccessModel>,
    callbackSuccess: (list: List<UploadFileSuccessModel>) -> Unit,
) {
    // Position i links compressorWorkers[i] to files[i] and uploadWorkers[i], so files and
    // uploadWorkers need at least as many entries as compressorWorkers.
    compressorWorkers.forEachIndexed { index: Int, request: OneTimeWorkRequest ->
        val workLiveData = WorkManagerImpl.getInstance(Utils.getApp())
            .getWorkInfoByIdLiveData(request.id)
        workLiveData
            .observeForever(
                CompressWorkObserver(
                    callbackCompressProgress,
                    files,
                    index,
                    request,
                    uploadWorkers,
                    mergeWorkRequest,
                    this,
                    callbackError,
                    workLiveData
                )
            )
    }

    // Likewise, each upload observer reads files[i] and compressorWorkers[i] for its position.
    uploadWorkers.forEachIndexed { index, request ->
        val workLiveData = WorkManagerImpl.getInstance(Utils.getApp())
            .getWorkInfoByIdLiveData(request.id)
        workLiveData
            .observeForever(
                UploadWorkObserver(
                    this,
                    files,
                    index,
                    callbackError,
                    request,
                    callbackUploadProgress,
                    compressorWorkers,
                    mergeWorkRequest,
                    workLiveData
                )
            )
    }

    val mergeLiveData = WorkManagerImpl.getInstance(Utils.getApp())
        .getWorkInfoByIdLiveData(mergeWorkRequest.id)
    val observerMerge = MergeWorkObserver(
        listFileUid,
        callbackSuccess,
        callbackError,
        mergeLiveData,
        this
    )
    // listFileUid is appended to and never cleared, so any entries it already holds join the
    // success list.
    mergeLiveData.observeForever(observerMerge)
}
