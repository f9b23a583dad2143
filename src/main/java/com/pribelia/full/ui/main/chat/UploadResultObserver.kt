/*
 * Turns the finished state of an upload work request into a single success or failure callback.
 * Each change ignores values that are not WorkInfo and states that are not finished. On the first
 * finished state, the observer unregisters itself, parses the "KEY_UPLOAD_RESULT" JSON from the
 * output data with the view model's serializer, and then branches on the status.
 */
package com.pribelia.full.ui.main.chat

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.work.WorkInfo

import com.pribelia.base.chat.network.ResultData
import com.pribelia.lite.repository.handlefile.UploadResult

class UploadResultObserver(
    private val model: ChatViewModel,
    private val callbackSuccess: (ResultData<String>) -> Unit,
    private val callbackError: (ResultData<String>) -> Unit,
    private val workLiveData: LiveData<WorkInfo>
) :
    Observer<Any?> {

    override fun onChanged(value: Any?) {
        val workInfo: WorkInfo = value as? WorkInfo ?: return
        if (workInfo.state.isFinished) {
            // Removal happens before parsing, so when parsing yields null or the status is neither
            // branch, no callback ever fires.
            workLiveData.removeObserver(this)
            val uploadResult = model.jsonSerializer.asObject(
                workInfo.outputData.getString("KEY_UPLOAD_RESULT"),
                UploadResult::class.java
            ) ?: return
            // Inside with, invoke refers to callbackSuccess, and the FAIL branch names
            // callbackError explicitly.
            with(callbackSuccess) {
                when (uploadResult.status) {
                    // A null fileUrl is passed on as an empty string.
                    UploadResult.UploadResultStatus.SUCCESS -> invoke(ResultData.Success(uploadResult.fileUrl.orEmpty()))
                    UploadResult.UploadResultStatus.FAIL -> callbackError.invoke(ResultData.Failed(error = uploadResult.error))
                    else -> {}
                }
            }
        }
    }
}
