/*
 * Routes a view click by classId and reads target according to that id. With 0, target is an
 * ImageActionDialog and its forward action is repeated. With 1, target is a NeVideo and any
 * compress, upload or merge WorkManager job it records is cancelled. Any other id invokes target
 * as a no-argument function. target is cast without a check, so callers must pass the type that
 * matches classId.
 */
package com.pribelia.full.ui.main.group

import android.view.View
import androidx.work.WorkManager
import com.blankj.utilcode.util.Utils
import com.pribelia.base.chat.logger.Logger
import com.pribelia.lite.entity.database.attachment.NeVideo
import java.util.UUID

class ImageActionDialogClickListener(
    private val target: Any?,
    private val classId: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (classId) {
            0 -> {
                // A null or mismatched target throws here, because the cast is to a non-null type.
                val dialog = target as ImageActionDialog
                dialog.dismiss()
                dialog.viewModel.postActionMedia(ViewMediaFragment.Action.FORWARD)
            }
            1 -> {
                val neVideo = target as NeVideo
                Logger.d("ivVidCancel CLICKED")

                // Cancel any compress, upload and merge work still running for this video
                var compressId = neVideo.compressId
                // A null id skips the loop. UUID.fromString throws IllegalArgumentException on a
                // malformed id, which is swallowed. finally clears the id, so the body runs once
                // whether or not the cancel happened.
                while (compressId != null) {
                    try {
                        val compressIdUuid = UUID.fromString(compressId)
                        WorkManager.getInstance(Utils.getApp()).cancelWorkById(compressIdUuid)
                    } catch (e: IllegalArgumentException) {
                    } finally {
                        compressId = null
                    }
                }
                var uploadId = neVideo.uploadId
                // Same pattern for the upload job id.
                while (uploadId != null) {
                    try {
                        val compressIdUuid = UUID.fromString(uploadId)
                        WorkManager.getInstance(Utils.getApp()).cancelWorkById(compressIdUuid)
                    } catch (e: IllegalArgumentException) {
                    } finally {
                        uploadId = null
                    }
                }
                var mergeId = neVideo.mergeId
                // Same pattern for the merge job id. A bad merge id does not stop the earlier
                // cancels, since each id is handled on its own.
                while (mergeId != null) {
                    try {
                        val compressIdUuid = UUID.fromString(mergeId)
                        WorkManager.getInstance(Utils.getApp()).cancelWorkById(compressIdUuid)
                    } catch (e: IllegalArgumentException) {
                    } finally {
                        mergeId = null
                    }
                }
            }
            else -> {
                // Any classId other than 0 or 1 lands here, so an unexpected id with a
                // non-function target fails at this cast.
                val function = target as (() -> Unit)
                function.invoke()
            }
        }
    }
}
