/*
 * Resolves one file from either a Uri or a File and wraps it, with the given duration, its size
 * and its last-modified time, in a LocalFileModel. That single-item list goes to
 * ChatViewModel.processForUploadMediaMessage together with all four caller callbacks. When no file
 * can be resolved, only callbackError is called.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.entity.ui.message.NeSubMessage
import android.content.Context
import android.net.Uri
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.UriUtils
import com.pribelia.base.chat.util.ConvertUtil
import com.pribelia.base.chat.util.isNotNull
import com.pribelia.lite.define.MediaType
import com.pribelia.lite.entity.ui.local.LocalFileModel
import java.io.File

fun processFileBeforeUploadLaunch(
    viewModel: ChatViewModel,
    uriPath: Uri?,
    inputFile: File?,
    callbackError: (Boolean, String?, String) -> Unit,
    duration: Long,
    mediaType: MediaType,
    context: Context,
    callbackSuccess: (List<NeSubMessage>, String?, NeMessage?) -> Unit,
    callbackCompressProgress: (String, Int, Int?, String, String, String) -> Unit,
    callbackUploadProgress: (String, Long, Long, Int?, String, String, String) -> Unit
) {
    // A non-null uriPath takes precedence, and inputFile is used only when uriPath is null. If
    // uri2File yields null, the error branch runs even when inputFile was supplied.
    val file = if (uriPath.isNotNull()) UriUtils.uri2File(uriPath)
    else if (inputFile.isNotNull()) inputFile
    else null

    if (file != null) {
        val length = FileUtils.getFileLength(file.path)
        // fileName drops the extension, which is stored separately. For "clip.mp4", fileName is
        // "clip" and fileExtension is "mp4".
        val localFile = LocalFileModel(
            filePath = file.absolutePath,
            fileName = file.nameWithoutExtension,
            fileExtension = file.extension,
            fileDuration = duration,
            fileSize = length,
            fileSizeText = ConvertUtil.convertSize(length),
            dateAdded = file.lastModified()
        )
        viewModel.processForUploadMediaMessage(
            listOf(localFile),
            mediaType,
            context,
            callbackSuccess,
            callbackError,
            callbackCompressProgress,
            callbackUploadProgress
        )
    } else {
        // Nothing is uploaded in this case; the caller receives false, a message and an empty
        // third argument.
        callbackError(false, "Found not file", "")
    }
}
