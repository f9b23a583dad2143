/*
 * Tracks one file's upload job by decoding a JSON UploadResult from the job's progress while it
 * runs and from its output once it finishes. It passes progress, size and position to the chat
 * callback, along with the ids of that file's compress, upload and merge requests. When the job
 * finishes, it sends progress -1, turns a cancellation or failure into callbackError, and removes
 * itself from its LiveData.
 */
package com.pribelia.full.ui.main.chat

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo

import com.pribelia.lite.network.model.FileUpload
import com.pribelia.lite.repository.handlefile.UploadResult

class UploadWorkObserver(
    private val viewModel: ChatViewModel,
    private val files: List<FileUpload>,
    private val index: Int,
    private val callbackError: (isCancel: Boolean?, error: String?) -> Unit,
    private val request: OneTimeWorkRequest,
    private val callbackUploadProgress: (messageId: String, progress: Long, uploadSize: Long, index: Int, compressId: String, uploadId: String, mergeId: String) -> Unit,
    private val compressorWorkers: List<OneTimeWorkRequest>,
    private val mergeWorkRequest: OneTimeWorkRequest,
    private val workLiveData: LiveData<WorkInfo>,
) : Observer<WorkInfo> {
    override fun onChanged(info: WorkInfo?) {
        if (info != null && info.state.isFinished) {
            val jsonUploadResult = info.outputData.getString("KEY_UPLOAD_RESULT")
            val uploadResult = viewModel.jsonSerializer.asObject(jsonUploadResult, UploadResult::class.java)
            uploadResult?.let {
                // The result's message field fills the callback's first argument. A null result
                // index falls back to this observer's position.
                callbackUploadProgress(
                    uploadResult.message.orEmpty(),
                    -1,
                    uploadResult.size,
                    uploadResult.index ?: index,
                    compressorWorkers[index].id.toString(),
                    request.id.toString(),
                    mergeWorkRequest.id.toString())
            }
            // This runs even when no result could be decoded, so a cancel or failure is still
            // reported without a final progress call.
            if (info.state == WorkInfo.State.CANCELLED) {
                if(viewModel.pauseUpload.contains(files[index].messageId)){
                    callbackError.invoke(false, null)
                    // Because the paused id is removed after reporting, a later cancel of the same
                    // message reports isCancel true unless it is paused again.
                    viewModel.pauseUpload.remove(files[index].messageId)
                } else {
                    callbackError.invoke(true, null)
                }
            } else if (info.state == WorkInfo.State.FAILED) {
                callbackError.invoke(false, null)
            }
            workLiveData.removeObserver(this)
        } else {
            val jsonUploadResult = info?.progress?.getString("KEY_UPLOAD_RESULT")
            val uploadResult =
                viewModel.jsonSerializer.asObject(jsonUploadResult, UploadResult::class.java)
            uploadResult?.let {
                callbackUploadProgress(
                    uploadResult.message.orEmpty(),
                    uploadResult.progress,
                    uploadResult.size,
                    uploadResult.index ?: index,
                    compressorWorkers[index].id.toString(),
                    request.id.toString(),
                    mergeWorkRequest.id.toString(),
                )
            }
        }
    }

}
