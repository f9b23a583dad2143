package com.pribelia.full.worker.upload

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.pribelia.base.chat.json.JsonSerializer
import com.pribelia.lite.define.MediaType
import com.pribelia.lite.network.model.FileUpload
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * First step of an upload chain: a photo is scaled down and re-encoded as JPEG, and the smaller
 * file is passed to UploadWorker under KEY_COMPRESS_RESULT. Other media, or a photo that would not
 * get smaller, pass no result, so the original file is uploaded.
 */
@HiltWorker
class CompressWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val jsonSerializer: JsonSerializer
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        val mediaType = jsonSerializer.asObject(inputData.getString(UploadWorker.KEY_MEDIA_TYPE_ARG), MediaType::class.java)
        val fileUpload = jsonSerializer.asObject(inputData.getString(UploadWorker.KEY_UPLOAD_FILE_ARG), FileUpload::class.java)
            ?: return@withContext Result.failure()
        setProgress(workDataOf(KEY_COMPRESS_PROGRESS to 0))
        val compressed = if (mediaType == MediaType.PHOTO) compressImage(fileUpload) else null
        setProgress(workDataOf(KEY_COMPRESS_PROGRESS to 100))
        Result.success(
            compressed?.let { workDataOf(KEY_COMPRESS_RESULT to jsonSerializer.asJson(it, FileUpload::class.java)) }
                ?: Data.EMPTY
        )
    }

    private fun compressImage(fileUpload: FileUpload): FileUpload? {
        val source = File(fileUpload.file)
        if (!source.exists()) return null
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(source.path, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        // Halves the decoded size until the longer side fits MAX_SIDE, e.g. 4000 px decodes at 1000.
        var sampleSize = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / sampleSize > MAX_SIDE) sampleSize *= 2
        val bitmap = BitmapFactory.decodeFile(source.path, BitmapFactory.Options().apply { inSampleSize = sampleSize })
            ?.let { applyOrientation(source.path, it) }
            ?: return null
        val folder = File(applicationContext.cacheDir, "compress").apply { mkdirs() }
        val target = File(folder, "${source.nameWithoutExtension}_${System.currentTimeMillis()}.jpg")
        FileOutputStream(target).use { bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it) }
        val width = bitmap.width
        val height = bitmap.height
        bitmap.recycle()
        if (target.length() >= source.length()) {
            target.delete()
            return null
        }
        return FileUpload(
            file = target.path,
            name = fileUpload.name,
            `public` = fileUpload.`public`,
            width = width,
            height = height,
            messageId = fileUpload.messageId,
            index = fileUpload.index
        )
    }

    private fun applyOrientation(path: String, bitmap: Bitmap): Bitmap {
        val orientation = runCatching {
            ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        }.getOrDefault(ExifInterface.ORIENTATION_NORMAL)
        val matrix = Matrix()
        when (orientation) {
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.setScale(-1f, 1f)
            ExifInterface.ORIENTATION_ROTATE_180 -> matrix.setRotate(180f)
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> matrix.setScale(1f, -1f)
            ExifInterface.ORIENTATION_TRANSPOSE -> { matrix.setRotate(90f); matrix.postScale(-1f, 1f) }
            ExifInterface.ORIENTATION_ROTATE_90 -> matrix.setRotate(90f)
            ExifInterface.ORIENTATION_TRANSVERSE -> { matrix.setRotate(-90f); matrix.postScale(-1f, 1f) }
            ExifInterface.ORIENTATION_ROTATE_270 -> matrix.setRotate(-90f)
            else -> return bitmap
        }
        val oriented = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        if (oriented !== bitmap) bitmap.recycle()
        return oriented
    }

    companion object {
        const val KEY_COMPRESS_RESULT = "KEY_COMPRESS_RESULT"
        const val KEY_COMPRESS_PROGRESS = "KEY_COMPRESS_PROGRESS"
        private const val MAX_SIDE = 1920
        private const val JPEG_QUALITY = 80
    }
}
