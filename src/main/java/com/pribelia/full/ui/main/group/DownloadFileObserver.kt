/*
 * Translates WorkManager updates for a download into callbacks: while the work runs, a JSON
 * progress entry is parsed into DownloadResult and its progress forwarded; once finished, the
 * parsed output result drives the result callback.
 */
package com.pribelia.full.ui.main.group

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import com.pribelia.lite.repository.handlefile.DownloadResult

internal class DownloadFileObserver(
  private val viewModel: GroupViewModel,
  private val workLiveData: LiveData<WorkInfo>,
  private val callbackResult: (Boolean, String?) -> Unit,
  private val callbackProgress: (Int) -> Unit
) : Observer<WorkInfo> {
  override fun onChanged(worInfo: WorkInfo?) {
    // isFinished is true for the succeeded, failed and cancelled states, so any terminal state
    // reaches this branch.
    if (worInfo?.state?.isFinished == true) {
      viewModel.jsonSerializer.asObject(
        worInfo.outputData.getString(
          "KEY_DOWNLOAD_RESULT"
        ),
        DownloadResult::class.java
      )?.apply {
        when (status) {
          DownloadResult.DownloadResultStatus.SUCCESS -> {
            callbackResult(true, fileSave)
          }
          DownloadResult.DownloadResultStatus.FAIL -> {
            callbackResult(false, null)
          }
          else -> {
          }
        }
      }
      // Stop observing once the work has finished
      workLiveData.removeObserver(this)
      return
    }

    // Updates that are not finished, including a null WorkInfo, are read as progress; a missing
    // progress value sends nothing.
    viewModel.jsonSerializer
      .asObject(
        worInfo?.progress?.getString("KEY_PROGRESS_RESULT"),
        DownloadResult::class.java
      )?.apply {
        progress?.let { callbackProgress(it) }
      }
  }
}
