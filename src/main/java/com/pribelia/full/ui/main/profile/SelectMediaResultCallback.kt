/*
 * Handles the result of a file-picking activity for SelectMediaFragment. On success, it copies the
 * picked content into a CertCache folder under the app's external files directory. It then
 * describes the copy as a LocalFileModel and posts it under the "SELECT_FILE" fragment result key.
 * Every way through onActivityResult ends by dismissing the fragment, either early when there is
 * no copy path or at the end.
 */
package com.pribelia.full.ui.main.profile

import android.app.Activity
import android.provider.OpenableColumns

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

import com.google.android.exoplayer2.extractor.FlacStreamMetadata
import com.blankj.utilcode.util.FileUtils
import com.pribelia.lite.define.MediaType
import com.pribelia.lite.entity.ui.local.LocalFileModel

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

class SelectMediaResultCallback(private val receiver: Any) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        // receiver is typed Any and cast here, so the callback only works when a
        // SelectMediaFragment owns it.
        val self = receiver as SelectMediaFragment
        if (result.resultCode == Activity.RESULT_OK) {
            val uri = result.data?.data
            if (uri != null) {
                val context = self.requireActivity()
                // Stays null unless the stream opened and the folder exists or was created; the
                // check after the copy relies on this.
                var pathIm: String? =
                    null
                val `in` = context.contentResolver.openInputStream(uri)
                if (`in` != null) {
                    // Copy the picked file into the app's CertCache folder
                    val appFolder =
                        context.getExternalFilesDir(null)
                    var fileFolder =
                        File(appFolder, "CertCache")
                    var success = true
                    // mkdirs returns false when the folder cannot be created, which skips the copy
                    // and closes the input stream instead.
                    success = if (!fileFolder.exists()) {
                        fileFolder.mkdirs()
                    } else {
                        true
                    }
                    if (success) {
                        // Ends with a separator so the file name can be appended directly.
                        pathIm = fileFolder.absolutePath + "/"
                        var displayName: String? = null
                        context.contentResolver.query(uri, null, null, null, null, null)
                            .use { cursor ->
                                if (cursor != null && cursor.moveToFirst()) {
                                    displayName = cursor.getString(
                                        cursor.getColumnIndexOrThrow(
                                            OpenableColumns.DISPLAY_NAME
                                        )
                                    )
                                }
                            }
                        // File(it).name keeps only the last path segment of the display name, so
                        // "docs/a.pdf" becomes "a.pdf" and the file lands directly inside
                        // CertCache.
                        pathIm += displayName?.let { File(it).name }
                        val out: OutputStream =
                            FileOutputStream(pathIm)
                        val buf = ByteArray(1024)
                        var len: Int
                        // Copies in 1024-byte chunks until read stops returning a positive count,
                        // which happens at end of stream when it returns -1.
                        while (`in`.read(buf).also { len = it } > 0) {
                            out.write(buf, 0, len)
                        }
                        out.flush()
                        out.close()
                    } else {
                        `in`.close()
                    }
                }
                // If the stream could not be opened or the folder could not be made, pathIm is
                // still null here and no result is sent.
                if (pathIm == null) {
                    self.dismiss()
                    // Returning here keeps the final dismiss from running a second time.
                    return
                }
                val nameOnly: String =
                    FileUtils.getFileNameNoExtension(pathIm!!)
                val extension: String = FileUtils.getFileExtension(pathIm!!)
                val lengthVideo = FileUtils.getLength(pathIm!!)
                val size = FileUtils.getSize(pathIm!!)
                val bundle = bundleOf(
                    "data" to LocalFileModel(
                        filePath = pathIm!!,
                        fileName = nameOnly,
                        fileExtension = extension,
                        fileSize = lengthVideo,
                        fileSizeText = size,
                        fileType = MediaType.FILE
                    )
                )
                // Listeners registered for "SELECT_FILE" receive the model under the "data" key.
                self.setFragmentResult("SELECT_FILE", bundle)
            }
        }
        // Reached for cancelled results, for results without a uri and after a successful send
        // alike.
        self.dismiss()
    }

    fun timeUsToTargetTime(timeUs: Long): Long {
        return (receiver as FlacStreamMetadata).getSampleNumber(timeUs)
    }
}
