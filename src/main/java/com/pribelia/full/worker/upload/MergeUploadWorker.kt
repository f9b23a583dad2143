package com.pribelia.full.worker.upload

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

/**
 * Last step of an upload chain: the parallel uploads' results arrive as one string array (the
 * request uses ArrayCreatingInputMerger) and are handed on under KEY_MERGE_RESULT.
 */
@HiltWorker
class MergeUploadWorker @AssistedInject constructor(
    @Assisted context: Context, @Assisted workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result =
        Result.success(
            workDataOf(KEY_MERGE_RESULT to inputData.getStringArray(UploadWorker.KEY_UPLOAD_RESULT))
        )

    companion object {
        const val KEY_MERGE_RESULT = "KEY_MERGE_RESULT"
    }
}
