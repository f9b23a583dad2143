/*
 * Registers an UploadResultObserver on the WorkInfo LiveData of a one-time upload request. Once
 * the work finishes, the observer passes its outcome to the success or error callback.
 */
package com.pribelia.full.ui.main.chat

import androidx.work.OneTimeWorkRequest
import androidx.work.impl.WorkManagerImpl

import com.blankj.utilcode.util.Utils
import com.pribelia.base.chat.network.ResultData

fun observeUploadWorkResult(
    uploadWorkRequest: OneTimeWorkRequest,
    model: ChatViewModel,
    callbackSuccess: (resultData: ResultData<String>) -> Unit,
    callbackError: (resultData: ResultData<String>) -> Unit
) {
    // The observer removes itself from this LiveData once the work finishes.
    val workLiveData = WorkManagerImpl.getInstance(Utils.getApp()).getWorkInfoByIdLiveData(uploadWorkRequest.id)
    // observeForever takes no lifecycle owner, so the callbacks can still run after the caller's
    // screen has gone.
    workLiveData
        .observeForever(
            UploadResultObserver(
                model,
                callbackSuccess,
                callbackError,
                workLiveData
            )
        )
}
