/*
 * Opens a document attachment. It builds its local path in the secret or download folder and
 * rejects any path whose canonical form leaves that folder. A file already at that path is opened
 * at once, a local link is copied there and opened, and anything else is downloaded and passed to
 * HandleFileCollector.
 */
package com.pribelia.full.ui.main

import android.content.Context

import com.blankj.utilcode.util.FileUtils as AndroidFileUtils
import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.util.isLocalLink
import com.pribelia.full.R
import com.pribelia.lite.entity.database.attachment.NeDocument
import com.pribelia.lite.util.FileUtils
import com.pribelia.lite.util.getFileUrl

import java.io.File

import kotlinx.coroutines.withContext

suspend fun MainSdkViewModel.handleFileInlined(
    neDocument: NeDocument,
    isEncryptedFile: Boolean,
    messageId: String,
    context: Context,
) {
    // A document without a URL is ignored.
    val url = neDocument.url ?: return

    // Encrypted files live in a per-message folder, plain downloads use a message id prefix
    @Suppress("CascadeIf")
    val path = if (isEncryptedFile) {
        val parentPath = FileUtils.getSecretFolderPath()
        "$parentPath/${messageId}/${neDocument.name}.${neDocument.extension}"
    } else {
        val parentPath = FileUtils.getDownloadFolderPath()
        "$parentPath/${messageId}_${neDocument.name}.${neDocument.extension}"
    }

    // Both sides are canonical, so a name such as "../../x" resolves above the folder and fails
    // the component-wise startsWith check.
    val parentFolder = File(
        if (isEncryptedFile) {
            "${FileUtils.getSecretFolderPath()}"
        } else {
            "${FileUtils.getDownloadFolderPath()}"
        }
    ).canonicalFile
    if (!File(path).canonicalFile.startsWith(parentFolder)) {
        Logger.e("File path is outside of its folder: $path")
        return
    }

    when {
        AndroidFileUtils.isFileExists(path) -> {
            Logger.d("isFileExists = true")
            // The file is opened on the main dispatcher; if opening fails, the not_open_file error
            // is posted once.
            withContext(getPostExecutionThread.main) {
                FileUtils.openFile(context, File(path)) {
                    postErrorOnce(screenStateError, R.string.not_open_file)
                }
            }
        }

        url.isLocalLink() -> {
            // If the copy returns false, nothing is opened and no error is posted.
            if (AndroidFileUtils.copy(url, path)) {
                FileUtils.openFile(context, File(path)) {
                    postErrorOnce(screenStateError, R.string.not_open_file)
                }
            }
        }

        else -> {
            // A URL that getFileUrl cannot resolve ends the call silently.
            val urls = arrayListOf(getFileUrl(url) ?: return)

            // The collector gets the document, message id and encryption flag so it can handle the
            // download results.
            downloadRepository.downloadFiles(urls).collect(
                collector = HandleFileCollector(
                    model = this,
                    isEncryptedFile = isEncryptedFile,
                    messageId = messageId,
                    neDocument = neDocument,
                    context = context
                )
            )
        }
    }
}
