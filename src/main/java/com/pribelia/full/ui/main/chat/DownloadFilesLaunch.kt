/*
 * Watches WorkManager jobs for a media download and reports progress and the final outcome through
 * the two callbacks. For video or file types, each download request is observed and its progress
 * value is forwarded. The merge request is observed for every type. When it finishes, its
 * serialized results become entries appended to the shared downloadedFilePaths list, and
 * callbackResult gets true only when no entry is null. All observers use observeForever with no
 * lifecycle owner, and each one stops only by removing itself after its job reaches a finished
 * state.
 */
package com.pribelia.full.ui.main.chat

import androidx.lifecycle.Observer
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.impl.WorkManagerImpl
import com.blankj.utilcode.util.Utils
import com.pribelia.lite.define.MediaType
import com.pribelia.lite.repository.handlefile.DownloadResult

class DownloadFilesLaunch(
    private val type: Int,
    private val downloadWorkers: List<OneTimeWorkRequest>,
    private val mergeWorkRequest: OneTimeWorkRequest,
    private val viewModel: ChatViewModel,
    private val callbackProgress: (Int) -> Unit,
    private val downloadedFilePaths: MutableList<String?>,
    private val callbackResult: (individualStatus: Boolean, downloadedPaths: MutableList<String?>) -> Unit) {

    fun run() {
        // Other media types get no per-download progress and report only through the merge job.
        if (type == MediaType.VIDEO.ordinal || type == MediaType.FILE.ordinal) {
            for (downloadWorkRequest in downloadWorkers) {
                val workLiveData = WorkManagerImpl.getInstance(Utils.getApp()).getWorkInfoByIdLiveData(downloadWorkRequest.id)
                workLiveData
                    .observeForever(object : Observer<WorkInfo?> {
                        override fun onChanged(workInfo: WorkInfo?) {
                            val workState = workInfo?.state
                            // Enqueued, blocked and running states land here; a null workInfo does
                            // too, where the safe calls give null and no progress is reported.
                            if (workInfo == null || workState == null || !workState.isFinished) {
                                val info = workInfo?.progress?.getString("KEY_PROGRESS_RESULT")
                                val res =
                                    viewModel.jsonSerializer.asObject<DownloadResult>(info, DownloadResult::class.java)
                                // Progress is forwarded only when the progress data parses to a
                                // result with a non-null progress.
                                res?.progress?.let { it1 -> callbackProgress(it1) }
                                return
                            }
                            val result = workInfo.outputData.getString("KEY_DOWNLOAD_RESULT")
                            val res =
                                viewModel.jsonSerializer.asObject<DownloadResult>(result, DownloadResult::class.java)
                            // A finished state is succeeded, failed or cancelled, so the observer
                            // is also dropped when a download fails.
                            workLiveData
                                .removeObserver(this)
                        }
                    })
            }
        }

        val mergeLiveData = WorkManagerImpl.getInstance(Utils.getApp()).getWorkInfoByIdLiveData(mergeWorkRequest.id)
        mergeLiveData
            .observeForever(object : Observer<WorkInfo?> {
                override fun onChanged(workInfo: WorkInfo?) {

                    val workState = workInfo?.state
                    if (workInfo == null || workState == null || !workState.isFinished) {
                        return
                    }

                    // Each array element is one serialized DownloadResult; a missing array adds
                    // nothing, so the list keeps only what it held before.
                    val results = workInfo.outputData.getStringArray("KEY_MERGE_RESULT")
                    results?.let {
                        for (result in results) {
                            val dlResult =
                                viewModel.jsonSerializer.asObject<DownloadResult>(result, DownloadResult::class.java)
                            dlResult?.let {
                                // FAIL appends null as a failure marker that keeps the entry's
                                // place; any other status appends nothing, so the list can be
                                // shorter than the result array.
                                when (it.status) {
                                    DownloadResult.DownloadResultStatus.SUCCESS -> {
                                        downloadedFilePaths.add(it.fileSave)
                                    }
                                    DownloadResult.DownloadResultStatus.FAIL -> {
                                        downloadedFilePaths.add(null)
                                    }
                                    else -> {}
                                }
                            }
                        }
                    }

                    // status stays null unless some entry is null, for example ["a", null, "b"]
                    // gives callbackResult(false, ...), while ["a", "b"] or an empty list gives
                    // true.
                    var status: Boolean? = null
                    for (p in downloadedFilePaths) {
                        if (p == null) {
                            status = false
                            break
                        }
                    }
                    if (status == null) {
                        callbackResult(true, downloadedFilePaths)
                    } else {
                        callbackResult(false, downloadedFilePaths)
                    }

                    // Removing the observer here ends the observeForever registration once the
                    // outcome has been reported.
                    mergeLiveData
                        .removeObserver(this)
                }
            })
    }
}
