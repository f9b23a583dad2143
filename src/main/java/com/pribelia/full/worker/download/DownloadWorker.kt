/*
 * Runs one background job that produces a local file for a chat attachment and reports the outcome
 * as a JSON DownloadResult in the work output. Local links and secret-chat items are copied, after
 * the source may be redirected to a file already kept in the secret folder. Other items return
 * early if FileUtils reports a file already on disk; otherwise they are downloaded through
 * DownloadRepository with progress published, then saved. Newly copied or saved files are passed
 * to the system media scanner, and isInsideFolder checks each secret-folder candidate path before
 * it is used.
 */
package com.pribelia.full.worker.download

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.pribelia.base.chat.json.JsonSerializer
import com.pribelia.base.chat.util.isLocalLink
import com.pribelia.base.chat.util.isNotNull
import com.pribelia.lite.repository.handlefile.DownloadCallBack
import com.pribelia.lite.repository.handlefile.DownloadRepository
import com.pribelia.lite.repository.handlefile.DownloadResult
import com.pribelia.lite.util.FileUtils
import com.pribelia.lite.util.getFileUrl
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.io.File
import java.util.concurrent.Executors
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Hilt supplies the context and worker parameters through assisted injection, while the repository
 * and serializer come from the dependency graph.
 */
@HiltWorker
class DownloadWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val downloadRepository: DownloadRepository,
    private val jsonSerializer: JsonSerializer
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        // use closes the three-thread dispatcher once withContext returns, so each run of doWork
        // creates and shuts down its own pool; every return below leaves through
        // return@withContext so the pool is still closed.
        return Executors.newFixedThreadPool(3).asCoroutineDispatcher().use { dispatcher -> withContext(dispatcher) {
            val isSecretChat = inputData.getBoolean(KEY_IS_SECRET_CHAT_INPUT_ARG, false)
            var urlInput = inputData.getString(KEY_URL_INPUT_ARG)
            val messageId = inputData.getString(KEY_MESSAGE_ID_INPUT_ARG)
            val albumIndex = inputData.getInt(KEY_INDEX_INPUT_ARG, 0)
            val isTemp = inputData.getBoolean(KEY_IS_TEMP_INPUT_ARG, false)
            val isSave = inputData.getBoolean(KEY_IS_SAVE_INPUT_ARG, false)
            // Only the last path segment is kept, so a name like "dir/x.jpg" becomes "x.jpg". A
            // missing name (a message's photos) becomes the message id and the attachment's index,
            // so downloads running at once each keep their own file.
            val fileName = File(inputData.getString(KEY_FILE_NAME_INPUT_ARG) ?: "${messageId ?: id}_$albumIndex").name
            // When absent this defaults to 12, which selects the path built from fileName and
            // fileExtension below; the same value is passed on to every FileUtils copy, check and
            // save call.
            val type = inputData.getInt(KEY_TYPE_INPUT, 12) // for convert to secret position special
            val fileExtension = inputData.getString(KEY_FILE_EXTENSION)  // for convert to secret
            // Any secret-chat item takes this copy branch even with a remote url; everything else
            // that is not a local link is downloaded.
            if (urlInput?.isLocalLink() == true || isSecretChat) {  //for convert to secret chat and just copy

                if (isSecretChat) {
                    // Example: messageId "m1", fileName "a", extension "jpg" and type 12 give
                    // secretFolder/m1/a.jpg; with another type and urlInput "p.png" it gives
                    // secretFolder/m1/p.png, and the album candidate for albumIndex 2 is
                    // secretFolder/m1/2.
                    val fileLinkSaved = if (type == 12) {  // for secret folder file
                        FileUtils.getSecretFolderPath() + "/" + messageId + "/" + fileName + "." + fileExtension
                    } else {
                        FileUtils.getSecretFolderPath() + "/" + messageId + "/" + urlInput  // for image convert album to chat album
                    }
                    val fileLinkSavedAlbum =
                        FileUtils.getSecretFolderPath() + "/" + messageId + "/" + albumIndex  // for image convert album to chat album

                    val secretFolder = FileUtils.getSecretFolderPath().toString()

                    // The first candidate wins; the album candidate is tried only for types other
                    // than 12, and if neither is inside the secret folder and exists, urlInput
                    // stays as given.
                    if (isInsideFolder(fileLinkSaved, secretFolder) &&
                        com.blankj.utilcode.util.FileUtils.isFileExists(fileLinkSaved)
                    ) {
                        urlInput = fileLinkSaved
                    } else if (type != 12 && isInsideFolder(fileLinkSavedAlbum, secretFolder) &&
                        com.blankj.utilcode.util.FileUtils.isFileExists(fileLinkSavedAlbum)
                    ) {
                        urlInput = fileLinkSavedAlbum
                    }
                }

                // A null urlInput skips the copy, leaving filePathLocal null so the result below
                // is FAIL.
                val filePathLocal =  // after the copy succeeds the file is saved under fileName
                    urlInput?.let {
                        FileUtils.copyFileToLocal(
                            it, fileName, isTemp, isSave, type, fileExtension
                        )
                    }

                val downloadResult = if (filePathLocal?.isNotNull() == true) {
                    com.blankj.utilcode.util.FileUtils.notifySystemToScan(
                        com.blankj.utilcode.util.FileUtils.getFileByPath(filePathLocal)
                    )
                    DownloadResult(
                        status = DownloadResult.DownloadResultStatus.SUCCESS,
                        fileSave = filePathLocal
                    )
                } else {
                    DownloadResult(
                        status = DownloadResult.DownloadResultStatus.FAIL,
                        fileSave = null
                    )
                }

                // The work succeeds even when the copy failed, so callers must read the status
                // inside the JSON rather than the work state.
                return@withContext Result.success(
                    workDataOf(
                        KEY_DOWNLOAD_RESULT to jsonSerializer.asJson(
                            downloadResult,
                            DownloadResult::class.java
                        )
                    )
                )

            } else {       //download new file

                val filePathLocal = FileUtils.checkFileIsExists(
                    fileName = fileName,
                    isTemp = isTemp,
                    isPublic = isSave,
                    type = type
                )
                // An existing file returns at once, without downloading or scanning; the result
                // carries the url and the found path, and no status is set here.
                if (!filePathLocal.isNullOrEmpty()) {  // if file already exist will return
                    return@withContext Result.success(
                        workDataOf(
                            KEY_DOWNLOAD_RESULT to jsonSerializer.asJson(
                                DownloadResult(
                                    url = urlInput.getFileUrl(),
                                    fileSave = filePathLocal
                                ), DownloadResult::class.java
                            )
                        )
                    )
                }

                val downloadResult =
                    downloadRepository.downloadFile(url = urlInput.getFileUrl(),
                        object : DownloadCallBack {
                            override fun onResult(result: DownloadResult) {
                                // Progress is published only while the work is not stopped, and
                                // setProgressAsync is not awaited, so updates are fire-and-forget.
                                if (!isStopped) {
                                    setProgressAsync(
                                        workDataOf(
                                            KEY_PROGRESS_RESULT to jsonSerializer.asJson(
                                                result, DownloadResult::class.java
                                            )
                                        )
                                    )
                                }
                            }
                        })

                if (downloadResult.status == DownloadResult.DownloadResultStatus.FAIL) {
                    // The failed result is still serialised into the output so observers can read
                    // it from the failed work.
                    return@withContext Result.failure(
                        workDataOf(
                            KEY_DOWNLOAD_RESULT to jsonSerializer.asJson(
                                downloadResult, DownloadResult::class.java
                            )
                        )
                    )
                }

                // The body is written using the same name, temp and public flags as the existence
                // check above, plus the type and extension.
                val pathSaved = FileUtils.saveFileToLocal(
                    downloadResult.responseBody,
                    fileName,
                    isTemp,
                    isSave,
                    type,
                    fileExtension
                )
                com.blankj.utilcode.util.FileUtils.notifySystemToScan(
                    com.blankj.utilcode.util.FileUtils.getFileByPath(pathSaved)
                )

                // fileSave is replaced with the saved path before the result is serialised.
                downloadResult.fileSave = pathSaved
                return@withContext Result.success(
                    workDataOf(
                        KEY_DOWNLOAD_RESULT to jsonSerializer.asJson(
                            downloadResult, DownloadResult::class.java
                        )
                    )
                )
            }
        } }
    }

    /**
     * Both paths are made canonical, which resolves ".." and symbolic links; for folder /s, a path
     * /s/m1/../../etc becomes /etc and is rejected. Appending the separator keeps /s2/x from
     * matching /s, and any exception while resolving yields false.
     */
    private fun isInsideFolder(path: String, folder: String): Boolean {
        return runCatching {
            val base = File(folder).canonicalFile.path
            val target = File(path).canonicalFile.path
            target == base || target.startsWith(base + File.separator)
        }.getOrDefault(false)
    }

    /**
     * Keys shared with callers: the input Data keys are read at the start of doWork,
     * KEY_DOWNLOAD_RESULT holds the final JSON result and KEY_PROGRESS_RESULT holds each progress
     * update.
     */
    companion object {
        const val KEY_DOWNLOAD_RESULT = "KEY_DOWNLOAD_RESULT"
        const val KEY_URL_INPUT_ARG = "KEY_URL_INPUT_ARG"
        const val KEY_IS_SECRET_CHAT_INPUT_ARG = "KEY_IS_SECRET_CHAT_INPUT_ARG"
        const val KEY_MESSAGE_ID_INPUT_ARG = "KEY_MESSAGE_ID_INPUT_ARG"
        const val KEY_INDEX_INPUT_ARG = "KEY_INDEX_INPUT_ARG"
        const val KEY_IS_TEMP_INPUT_ARG = "KEY_IS_TEMP_INPUT_ARG"
        const val KEY_IS_SAVE_INPUT_ARG = "KEY_IS_SAVE_INPUT_ARG"
        const val KEY_FILE_NAME_INPUT_ARG = "KEY_FILE_NAME_INPUT_ARG"
        const val KEY_FILE_EXTENSION = "KEY_FILE_EXTENSION"
        const val KEY_TYPE_INPUT = "KEY_TYPE_INPUT"
        const val KEY_PROGRESS_RESULT = "KEY_PROGRESS_RESULT"
    }

}
