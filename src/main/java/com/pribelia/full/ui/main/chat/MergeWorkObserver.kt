/*
 * Waits for the batch's merge job to finish, then decodes each JSON upload result from its output
 * and collects the successful ones into listFileUid. It reports either the index-sorted success
 * list or the last error, and then detaches itself. Progress updates that arrive before the job
 * finishes are ignored.
 */
package com.pribelia.full.ui.main.chat

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.work.WorkInfo

import com.pribelia.base.chat.logger.Logger
import com.pribelia.lite.entity.ui.local.UploadFileSuccessModel
import com.pribelia.lite.repository.handlefile.UploadResult

class MergeWorkObserver(
    private val listFileUid: MutableList<UploadFileSuccessModel>,
    private val callbackSuccess: (list: List<UploadFileSuccessModel>) -> Unit,
    private val callbackError: (isCancel: Boolean?, error: String?) -> Unit,
    private val workLiveData: LiveData<WorkInfo>,
    private val viewModel: ChatViewModel,
) : Observer<WorkInfo> {
    override fun onChanged(info: WorkInfo?) {
        if (info != null && info.state.isFinished) {

            // A missing KEY_MERGE_RESULT array skips the loop, which leaves the list as it was
            // passed in.
            val listJsonResult = info.outputData.getStringArray("KEY_MERGE_RESULT")
            var errorMessage: String? = null
            listJsonResult?.forEach {
                val uploadResult = viewModel.jsonSerializer.asObject(it, UploadResult::class.java)
                uploadResult?.let {
                    if (it.status == UploadResult.UploadResultStatus.SUCCESS) {
                        listFileUid.add(
                            UploadFileSuccessModel(
                                fileUid = it.fileUrl ?: "",
                                fileWidth = uploadResult.width ?: 0,
                                fileHeight = uploadResult.height ?: 0,
                                index = it.index
                            )
                        )
                    } else {
                        // Each failed entry overwrites errorMessage, so only the last failure's
                        // error survives.
                        errorMessage = it.error
                    }
                }
            }
            Logger.d("listFileUid: ${listFileUid.size}")
            // Any success wins: with one success and one failure, only callbackSuccess runs and
            // the error is dropped. Results at indices 2 and 0 arrive sorted as 0, 2.
            if (listFileUid.isNotEmpty()) {
                val list = listFileUid.sortedBy { it.index }
                Logger.d("listFileUid: $list")
                list.forEach {
                    Logger.d("upload file index : ${it.index}")
                }
                callbackSuccess.invoke(list)
            } else {
                callbackError.invoke(null, errorMessage)
            }
            workLiveData.removeObserver(this)

        }
    }
}
