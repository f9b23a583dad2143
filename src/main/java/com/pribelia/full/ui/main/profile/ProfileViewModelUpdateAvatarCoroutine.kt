/*
 * Watches the WorkManager status of an avatar upload request and acts once the work finishes. It
 * reads the upload result from the work's output data, deserializes it and passes it to the
 * profile view model. A success with a file URL updates the user's avatar on the IO thread. A
 * failure, or any other status, logs and posts true to updateAvatarAction on the main thread.
 */
package com.pribelia.full.ui.main.profile

import androidx.lifecycle.Observer
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.impl.WorkManagerImpl
import com.blankj.utilcode.util.Utils
import com.pribelia.base.chat.logger.Logger
import com.pribelia.lite.repository.handlefile.UploadResult
import kotlinx.coroutines.CoroutineScope

/**
 * Implemented as a suspend function type so it can be handed over as a coroutine block; the scope
 * argument is never used.
 */
internal class ProfileViewModelUpdateAvatarCoroutine(
    private val uploadWorkRequest: OneTimeWorkRequest,
    private val viewModel: ProfileViewModel,
    private val name: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(
        scope: CoroutineScope
    ) {
        val workLiveData = WorkManagerImpl.getInstance(Utils.getApp())
            .getWorkInfoByIdLiveData(uploadWorkRequest.id)
        // observeForever has no lifecycle owner, so the observer stays registered until it is
        // removed explicitly below.
        workLiveData
            .observeForever(object : Observer<WorkInfo> {
                override fun onChanged(workInfo: WorkInfo?) {
                    // Enqueued, running and blocked states are ignored, and the observer stays
                    // registered for them.
                    if (workInfo != null && workInfo.state.isFinished) {
                        // If the output has no result or it cannot be parsed into an object, both
                        // branches are skipped, but the observer is still removed.
                        val uploadResult = viewModel.jsonSerializer.asObject(
                            workInfo.outputData.getString("KEY_UPLOAD_RESULT"),
                            UploadResult::class.java
                        )
                        if (uploadResult != null) {
                            when (uploadResult.status) {
                                UploadResult.UploadResultStatus.SUCCESS ->
                                    uploadResult.fileUrl?.also {
                                        viewModel.launchOnViewModelScope(viewModel.getPostExecutionThread.io) {
                                            viewModel.updateProfileUserAvatar(name, it, uploadResult)
                                        }
                                    }

                                UploadResult.UploadResultStatus.FAIL -> {
                                    Logger.d("Upload Avatar Fail!")
                                    viewModel.launchOnViewModelScope(viewModel.getPostExecutionThread.main) {
                                        Logger.d("Upload Avatar Fail! : ${uploadResult.message}")
                                        viewModel.updateAvatarAction.postEvent(true)
                                    }
                                }

                                else -> {
                                    Logger.d("Upload Avatar Fail!")
                                    viewModel.launchOnViewModelScope(viewModel.getPostExecutionThread.main) {
                                        Logger.d("Upload Avatar Fail! : ${uploadResult.message}")
                                        viewModel.updateAvatarAction.postEvent(true)
                                    }
                                }

                            }
                        }
                        // Stop observing only once the upload work has reached a final state
                        workLiveData.removeObserver(this)
                    }
                }
            })
    }

}
