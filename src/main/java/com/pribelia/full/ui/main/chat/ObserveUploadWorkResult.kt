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
    // observeForever is never removed here, so the observer stays attached after the work finishes
    // and both callbacks remain reachable.
    WorkManagerImpl.getInstance(Utils.getApp()).getWorkInfoByIdLiveData(uploadWorkRequest.id)
        .observeForever(
            UploadResultObserver(
                model,
                callbackSuccess,
                callbackError
            )
        )
}
