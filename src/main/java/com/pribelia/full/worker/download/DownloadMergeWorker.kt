/*
 * Copies the string array stored under KEY_DOWNLOAD_RESULT in the work input to KEY_MERGE_RESULT
 * in the success output. It changes no values, and the copy runs on a dispatcher that exists only
 * for that run.
 */
package com.pribelia.full.worker.download

import android.content.Context

import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import java.util.concurrent.Executors

import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext

@HiltWorker
class DownloadMergeWorker @AssistedInject constructor(
    @Assisted context: Context, @Assisted workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        // A new three-thread pool is built on every run and closed when the run ends.
        val executor = Executors.newFixedThreadPool(3).asCoroutineDispatcher()
        return executor.use { withContext(executor) {
            Result.success(
                workDataOf(
                    Pair(KEY_MERGE_RESULT, inputData.getStringArray(KEY_DOWNLOAD_RESULT))
                )
            )
        } }
    }

    companion object {
        /**
         * Code that enqueues this worker or reads its output refers to it through these keys.
         */
        const val KEY_DOWNLOAD_RESULT = "KEY_DOWNLOAD_RESULT"
        const val KEY_MERGE_RESULT = "KEY_MERGE_RESULT"
    }
}
