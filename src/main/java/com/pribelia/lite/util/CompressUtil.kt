/*
 * Creates app-named temp files under the app's external Pictures or Movies folder, and re-encodes
 * an image as a downscaled JPEG into one of them while suspended. compressImage gets a temp file
 * from createTempImageFile, decodes the source and scales it so the shorter side is at most 1080
 * px. It then saves the result, and any failure makes it return null instead of throwing.
 */
package com.pribelia.lite.util

import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Environment
import com.blankj.utilcode.util.ImageUtils
import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.base.chat.android_utils.TimeUtils
import com.blankj.utilcode.util.Utils
import com.pribelia.lite.R
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.File
import java.util.Date
import kotlin.coroutines.resume

object CompressUtil {

    private fun createFileName(): String? {
        return StringUtils.getString(R.string.app_name) + "_" + TimeUtils.getSafeDateFormat("dd.MM.yyyy_HH.MM.SS").format(Date())
    }

    /**
     * Resumes at most once. On success it resumes with the saved file; otherwise the isActive
     * check at the end resumes with null, which also covers caught exceptions.
     */
    suspend fun compressImage(path: String): File? = suspendCancellableCoroutine { continuation ->
        try {
            val imageFile = createTempImageFile()
            val params = ImageUtils.getSize(path)
            // Zero means no resize. For a 4000x3000 image the shorter side 3000 gives a scale of
            // 0.36, so the output is 1440x1080; a 1920x1080 image keeps a scale of 0.
            var scale = 0f
            // Scale the shorter side down to 1080 px
            if (params[0] > params[1]) {
                if (params[1] > 1080f) scale = 1080f / params[1]
            } else {
                if (params[0] > 1080f) scale = 1080f / params[0]
            }
            var bmp = ImageUtils.getBitmap(path)
            // An undecodable or zero-size bitmap skips saving and falls through to the null
            // result.
            if (bmp != null && bmp.width != 0 && bmp.height != 0) {
                if (scale > 0) {
                    val matrix = Matrix()
                    matrix.setScale(scale, scale)
                    bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.width, bmp.height, matrix, true)
                }
                ImageUtils.save(bmp, imageFile, Bitmap.CompressFormat.JPEG)
                if (imageFile != null) {
                    continuation.resume(imageFile) { it.printStackTrace() }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // After a successful resume the continuation is no longer active, so this only fires on
        // the failure paths.
        if (continuation.isActive) {
            continuation.resume(null)
        }
    }

    fun createTempImageFile(): File? {
        try {
            // getExternalFilesDir may return null, and createTempFile then uses the system temp
            // directory.
            val storageDir: File? = Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            return File.createTempFile(createFileName(), ".jpg", storageDir)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun createTempVideoFile(): File? {
        try {
            val storageDir: File? = Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_MOVIES)
            return File.createTempFile(createFileName(), ".mp4", storageDir)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Like the other creators, it returns null instead of throwing when the file cannot be made.
     */
    fun createAudioFile(): File? {
        return try {
            val storageDir: File? = Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            File.createTempFile(createFileName(), ".m4a", storageDir)
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
    }
}
