/*
 * Tracks one file's compression job and forwards its progress to the chat callback, tagged with
 * the ids of that file's compress, upload and merge requests. When the job finishes, it sends
 * progress -1, turns a cancellation or failure into callbackError, and detaches itself from its
 * LiveData.
 */
package com.pribelia.full.ui.main.chat

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo

import com.pribelia.lite.network.model.FileUpload

class CompressWorkObserver(
    private val callbackCompressProgress: (messageId: String, progress: Int, index: Int, compressRequestID: String, uploadId: String, mergeId: String) -> Unit,
    private val files: List<FileUpload>,
    private val index: Int,
    private val request: OneTimeWorkRequest,
    private val uploadWorkers: List<OneTimeWorkRequest>,
    private val mergeWorkRequest: OneTimeWorkRequest,
    private val viewModel: ChatViewModel,
    private val callbackError: (isCancel: Boolean?, error: String?) -> Unit,
    private val workLiveData: LiveData<WorkInfo>,
) : Observer<WorkInfo> {
    override fun onChanged(info: WorkInfo?) {
        if (info != null && info.state.isFinished) {
            // A progress of -1 marks the compression as finished
            callbackCompressProgress(
                files[index].messageId.orEmpty(),
                -1,
                index,
                request.id.toString(),
                uploadWorkers[index].id.toString(),
                mergeWorkRequest.id.toString(),
            )
            // A SUCCEEDED job gets only the -1 progress above and no error call.
            if (info.state == WorkInfo.State.CANCELLED) {
                // A cancel whose messageId is in pauseUpload reports isCancel false, and any other
                // cancel reports true. The entry stays in pauseUpload here and is removed by the
                // upload observer.
                if (viewModel.pauseUpload.contains(files[index].messageId)) {
                    callbackError.invoke(false, null)
                } else {
                    callbackError.invoke(true, null)
                }
            } else if (info.state == WorkInfo.State.FAILED) {
                callbackError.invoke(false, null)
            }
            workLiveData.removeObserver(this)

        } else {
            // A missing KEY_COMPRESS_PROGRESS value yields the default -1, which reaches the
            // callback just like the finished marker. A null info sends nothing.
            val progress = info?.progress?.getInt("KEY_COMPRESS_PROGRESS", -1)
            progress?.let {
                callbackCompressProgress(
                    files[index].messageId.orEmpty(),
                    progress,
                    index,
                    request.id.toString(),
                    uploadWorkers[index].id.toString(),
                    mergeWorkRequest.id.toString(),
                )
            }
        }
    }

}
