/*
 * Reports the work id as a string first, then observes that WorkManager job's info LiveData with a
 * DownloadFileObserver, which forwards progress and the final result to the callbacks.
 */
package com.pribelia.full.ui.main.group

import androidx.work.impl.WorkManagerImpl
import com.blankj.utilcode.util.Utils
import java.util.UUID

internal class DownloadFileLauncher(
  private val callbackId: (String) -> Unit,
  private val uuid: UUID,
  private val viewModel: GroupViewModel,
  private val callbackResult: (Boolean, String?) -> Unit,
  private val callbackProgress: (Int) -> Unit
) {
  fun run() {
    callbackId(uuid.toString())
    val workLiveData = WorkManagerImpl.getInstance(Utils.getApp())
      .getWorkInfoByIdLiveData(uuid)
    // observeForever needs no lifecycle owner; the observer removes itself once the work finishes.
    workLiveData
      .observeForever(
        DownloadFileObserver(
          viewModel,
          workLiveData,
          callbackResult,
          callbackProgress,
        )
      )
  }
}
