/*
 * Reacts to a cancelled media upload. It records the message id in the view model's pauseUpload
 * collection, then cancels the WorkManager jobs for compression, upload and merge whose ids are
 * stored on the video attachment.
 */
package com.pribelia.full.ui.main.chat

import androidx.work.impl.WorkManagerImpl
import com.blankj.utilcode.util.Utils
import com.pribelia.lite.entity.ui.message.NeMessage
import java.util.UUID
import kotlinx.coroutines.flow.FlowCollector

class CancelUploadCollector<T>(private val fragment: BaseChatFragment) :
    FlowCollector<NeMessage?> {
    override suspend fun emit(neMessage: NeMessage?) {
        // This runs before any job is cancelled, and a null message adds a null id.
        fragment.viewModel.pauseUpload.add(neMessage?.id)
        neMessage?.attachment?.video?.compressId?.let {
            try {
                // An id that is not a valid UUID throws here and is skipped, so the other jobs are
                // still cancelled.
                val uuid = UUID.fromString(it)
                WorkManagerImpl.getInstance(Utils.getApp()).cancelWorkById(uuid)
            } catch (_: IllegalArgumentException) {
            }
        }
        neMessage?.attachment?.video?.uploadId?.let {
            try {
                val uuid = UUID.fromString(it)
                WorkManagerImpl.getInstance(Utils.getApp()).cancelWorkById(uuid)
            } catch (_: IllegalArgumentException) {
            }
        }
        neMessage?.attachment?.video?.mergeId?.let {
            try {
                val uuid = UUID.fromString(it)
                WorkManagerImpl.getInstance(Utils.getApp()).cancelWorkById(uuid)
            } catch (_: IllegalArgumentException) {

            }
        }
    }
}
