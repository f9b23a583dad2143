/*
 * Runs one file upload as a Hilt-injected WorkManager coroutine job on a private three-thread
 * dispatcher. It reads flags, an index and JSON-encoded media type and file from its input Data,
 * decodes them, and passes them to UploadRepository.uploadFiles. Each intermediate UploadResult
 * the repository reports is republished as progress Data, and the final result is serialized into
 * the output Data under the same key. Only a FAIL status ends the work as failure; any other
 * outcome counts as success.
 */
package com.pribelia.full.worker.upload

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.pribelia.base.chat.json.JsonSerializer
import com.pribelia.lite.define.MediaType
import com.pribelia.lite.network.model.FileUpload
import com.pribelia.lite.repository.handlefile.UploadCallBack
import com.pribelia.lite.repository.handlefile.UploadRepository
import com.pribelia.lite.repository.handlefile.UploadResult
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.concurrent.Executors
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext

@HiltWorker
class UploadWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val uploadRepository: UploadRepository,
    private val jsonSerializer: JsonSerializer
) : CoroutineWorker(context, workerParameters) {
    override suspend fun doWork(): Result {
        // Giới hạn 3 luồng upload
        val dispatcher = Executors.newFixedThreadPool(3).asCoroutineDispatcher()
        return dispatcher.use {
            withContext(dispatcher) {
                val isThumbnail = inputData.getBoolean(KEY_THUMBNAIL_ARG, false)
                val isEncrypt = inputData.getBoolean(KEY_ENCRYPT_ARG, false)
                // getString returns null when a key is absent, and the check below treats a null
                // decoded value as missing input.
                val mediaType = jsonSerializer.asObject(inputData.getString(KEY_MEDIA_TYPE_ARG), MediaType::class.java)
                val uploadFileOrigin = jsonSerializer.asObject(inputData.getString(KEY_UPLOAD_FILE_ARG), FileUpload::class.java)
                // This key is a literal, not a companion constant; when it decodes to a file, the
                // compressed file replaces the original one.
                val uploadFileCompressed = jsonSerializer.asObject(inputData.getString("KEY_COMPRESS_RESULT"), FileUpload::class.java)
                val uploadFile = uploadFileCompressed ?: uploadFileOrigin
                // When no index was supplied, it defaults to 0.
                val index = inputData.getInt(KEY_INDEX_ARG, 0)
                if (mediaType != null && uploadFile != null) {
                    val uploadResult = uploadRepository.uploadFiles(
                        isThumbnail, isEncrypt, mediaType, uploadFile, index,
                        // Báo tiến độ upload (bỏ qua thumbnail)
                        object : UploadCallBack {
                            override fun onResult(result: UploadResult) {
                                // Thumbnails publish no progress, and nothing is published once
                                // the work has been stopped or cancelled.
                                if (!isThumbnail && !isStopped) {
                                    // The callback is not a suspend function, so the
                                    // non-suspending setProgressAsync is used instead of
                                    // setProgress.
                                    setProgressAsync(
                                        workDataOf(
                                            KEY_UPLOAD_RESULT to jsonSerializer.asJson(
                                                result, UploadResult::class.java
                                            )
                                        )
                                    )
                                }
                            }
                        }
                    )
                    val data = workDataOf(
                        KEY_UPLOAD_RESULT to jsonSerializer.asJson(uploadResult, UploadResult::class.java)
                    )
                    // Only a FAIL status maps to failure. A null uploadResult is still serialized
                    // and ends as success.
                    if (uploadResult?.status == UploadResult.UploadResultStatus.FAIL) {
                        Result.failure(data)
                    } else {
                        Result.success(data)
                    }
                } else {
                    // A missing media type or file fails with empty output, so observers find no
                    // KEY_UPLOAD_RESULT entry.
                    Result.failure()
                }
            }
        }
    }

    companion object {
        /**
         * The same key carries both the intermediate progress results and the final output result.
         */
        const val KEY_UPLOAD_RESULT = "KEY_UPLOAD_RESULT"
        const val KEY_THUMBNAIL_ARG = "KEY_THUMBNAIL_ARG"
        const val KEY_ENCRYPT_ARG = "KEY_ENCRYPT_ARG"
        const val KEY_MEDIA_TYPE_ARG = "KEY_MEDIA_TYPE_ARG"
        const val KEY_UPLOAD_FILE_ARG = "KEY_UPLOAD_FILE_ARG"
        const val KEY_INDEX_ARG = "KEY_INDEX_ARG"
    }
}
