/*
 * Manages the app's downloaded and cached files: it picks a folder from a temp flag, a public flag
 * and an integer type code, writes or copies data there, and reads media details back.
 * saveFileToLocal, copyFileToLocal and saveEncryptedFileToLocal each resolve a folder and a file
 * name, pass both through isInsideFolder, then write and return the absolute path, or an empty
 * string on refusal or failure. Temp files are named prefixFileName plus the caller's name plus
 * the getMediaType suffix, which is the pattern checkFileIsExists and isCacheFileDownloaded search
 * for. The other methods open files in other apps, turn bitmaps into Uris and read duration or
 * size through MediaMetadataRetriever.
 */
package com.pribelia.lite.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.widget.Toast
import androidx.core.content.FileProvider

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils as AndroidFileUtils
import com.blankj.utilcode.util.UriUtils
import com.blankj.utilcode.util.Utils
import com.pribelia.base.chat.imageloader.loadBitmapSync
import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.util.ConvertUtil
import com.pribelia.base.chat.util.isNotNull
import com.pribelia.lite.define.MediaType
import com.pribelia.lite.entity.ui.local.LocalFileModel
import com.pribelia.lite.repository.secretChat.ChatSecretUtils

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.UUID

import kotlinx.coroutines.ExperimentalCoroutinesApi

import okhttp3.ResponseBody

/**
 * The paths below are computed on first use of the object from Utils.getApp(), so the application
 * must be reachable through it by then.
 */
@ExperimentalCoroutinesApi
object FileUtils {
    /**
     * This prefix also keeps the prefix given to File.createTempFile above that call's
     * three-character minimum.
     */
    private val prefixFileName = "temp_file_"
    private val videoThumbnailPath =
        Utils.getApp().filesDir.path + "/download_file/video_thumbnail/"

    val downloadFolderPath = Utils.getApp().filesDir.path + "/download_file"

    val secretFolderPath = Utils.getApp().filesDir.path + "/download_file/secret"

    /** Call form of downloadFolderPath and secretFolderPath, for callers that write getX(). */
    @JvmName("downloadFolderPathOf")
    fun getDownloadFolderPath(): String = downloadFolderPath

    @JvmName("secretFolderPathOf")
    fun getSecretFolderPath(): String = secretFolderPath

    val stickerFolder = Utils.getApp().filesDir.path + "/Stickers"
    /**
     * saveFileToLocal and copyFileToLocal create this folder on demand, while checkFileIsExists
     * and isCacheFileDownloaded only read it.
     */
    private val tempFolder =
        Utils.getApp().filesDir.path + "/temp_file"
    private val supportExtension = mutableListOf(
        "doc",
        "docx",
        "xls",
        "xlsx",
        "ppt",
        "pptx",
        "zip",
        "rar",
        "rtf",
        "wav",
        "mp4",
        "mp3",
        "jpg",
        "jpeg",
        "txt",
        "gif",
        "3gp",
        "mpg",
        "mpe",
        "avi"
    )

    /**
     * Returns the absolute path of a file named prefixFileName + fileName + suffix in the chosen
     * folder, or null. getMediaType gets no extension here, so type 12 always looks for ".tmp".
     * For example, "a1" with type 2 matches "temp_file_a1.png".
     */
    fun checkFileIsExists(
        fileName: String,
        isTemp: Boolean,
        isPublic: Boolean = false,
        type: Int
    ): String? {
        val mediaType = getMediaType(type = type)
        // isTemp wins over isPublic. With neither flag, the folder is download_file at the root of
        // shared external storage, not the internal downloadFolderPath.
        val filePath = if (isTemp) {
            tempFolder
        } else if (isPublic) {
            Environment.getExternalStoragePublicDirectory(
                when (type) {
                    3 -> Environment.DIRECTORY_MUSIC
                    2 -> Environment.DIRECTORY_PICTURES
                    4 -> Environment.DIRECTORY_MOVIES
                    12 -> Environment.DIRECTORY_DOCUMENTS
                    else -> Environment.DIRECTORY_DOWNLOADS
                }).absolutePath
        } else {
            AndroidFileUtils.getFileByPath(Environment.getExternalStorageDirectory().path + "/download_file").absolutePath
        }

        if (AndroidFileUtils.listFilesInDir(filePath).isEmpty()) {
            return null
        }
        AndroidFileUtils.listFilesInDir(filePath)
            .forEach {
                if (it.name == prefixFileName + fileName + mediaType) {
                    return it.absolutePath
                }
            }
        return null
    }

    /**
     * Streams body to a file and returns its absolute path, or an empty string when body is null,
     * the file resolves outside its folder, or writing fails. Non-temp files are named by
     * AppUtils.createDownloadFile, and every written file is handed to the media scanner.
     */
    fun saveFileToLocal(
        body: ResponseBody?,
        fileName: String? = null,
        isTemp: Boolean = false,
        isPublic: Boolean = false,
        type: Int = 12,
        extension: String? = null,
    ): String {
        if (body == null) return ""
        var file: File
        val mediaType = getMediaType(type = type, extension = extension)

        if (isTemp) {
            file = File(tempFolder)
            if (!file.exists()) {
                file.mkdirs()
            }
            // A fileName holding "../" would resolve outside tempFolder, and the check rejects it.
            // The body is closed here because the finally block below is not yet in force.
            file = File(file, prefixFileName + fileName + mediaType)
            if (!isInsideFolder(File(tempFolder), file)) {
                body.close()
                return ""
            }
        } else {
            val pathName = if (isPublic) {
                Environment.getExternalStoragePublicDirectory(
                    when (type) {
                        3 -> Environment.DIRECTORY_MUSIC
                        2 -> Environment.DIRECTORY_PICTURES
                        4 -> Environment.DIRECTORY_MOVIES
                        12 -> Environment.DIRECTORY_DOCUMENTS
                        else -> Environment.DIRECTORY_DOWNLOADS
                    }
                )
            } else {
                AndroidFileUtils.getFileByPath(Environment.getExternalStorageDirectory().path + "/download_file")
            }

            // From Android 11 (R) on, the folder is not created here; below R it is made when
            // missing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                file = File(pathName, AppUtils.createDownloadFile(fileName, type, extension))
            } else {
                if (!pathName.exists()) {
                    pathName.mkdirs()
                }
                file = File(pathName, AppUtils.createDownloadFile(fileName, type, extension))
            }
            if (!isInsideFolder(pathName, file)) {
                body.close()
                return ""
            }
        }
        var inputStream = body.byteStream()

        // The finally block closes body and stream on every exit from the try, including the early
        // empty return and the catch.
        return try {
            // An empty path is returned when writeFileFromIS reports false.
            val isWriteFile = FileIOUtils.writeFileFromIS(file, inputStream)
            if (!isWriteFile) {
                Logger.d("isWriteFile = $isWriteFile")
                return ""
            }
            AndroidFileUtils.notifySystemToScan(file)
            Logger.d("isWriteFile = $isWriteFile")
            file.absolutePath
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
            return ""
        } finally {
            body.close()
            inputStream.close()
        }
    }

    /**
     * Copies copyFilePath into a folder chosen as in saveFileToLocal and returns the copy's
     * absolute path. It returns an empty string when the name escapes the folder or the copy
     * fails.
     */
    fun copyFileToLocal(
        copyFilePath: String,
        fileName: String?,
        isTemp: Boolean,
        isPublic: Boolean,
        type: Int,
        extension: String?,
    ): String {
        var file: File
        val mediaType = getMediaType(type = type, extension = extension)

        if (isTemp) {
            file = File(tempFolder)
            if (!file.exists()) {
                file.mkdirs()
            }
            if (!isInsideFolder(file, File(file, prefixFileName + fileName + mediaType))) {
                return ""
            }
            // The containment check above used the plain name. createTempFile then inserts a
            // generated string before the suffix and creates the empty file, so each call gets a
            // fresh name such as temp_file_a1 plus digits plus ".png".
            file = File.createTempFile(prefixFileName + fileName, mediaType, file)
        } else {
            val pathName = if (isPublic) {
                Environment.getExternalStoragePublicDirectory(
                    when (type) {
                        3 -> Environment.DIRECTORY_MUSIC
                        2 -> Environment.DIRECTORY_PICTURES
                        4 -> Environment.DIRECTORY_MOVIES
                        12 -> Environment.DIRECTORY_DOCUMENTS
                        else -> Environment.DIRECTORY_DOWNLOADS
                    }
                )
            } else {
                File(Environment.getExternalStorageDirectory().path + "/download_file")
            }

            if (!pathName.exists()) {
                pathName.mkdirs()
            }
            file = File(pathName, AppUtils.createDownloadFile(fileName, type, extension))
            if (!isInsideFolder(pathName, file)) {
                return ""
            }
        }

        return if (AndroidFileUtils.copy(AndroidFileUtils.getFileByPath(copyFilePath), file)) {
            AndroidFileUtils.notifySystemToScan(file)
            file.absolutePath
        } else {
            return ""
        }
    }

    /**
     * For example, "v7" with type 4 returns tempFolder + "/temp_file_v7.mp4" when that file
     * exists, else null.
     */
    fun isCacheFileDownloaded(fileName: String, type: Int, extension: String?): String? {
        val cacheFolder = File(tempFolder)
        val mediaType = getMediaType(type = type, extension = extension)
        val filePath = cacheFolder.toString() + File.separator + prefixFileName + fileName + mediaType

        return if (AndroidFileUtils.isFileExists(filePath)) filePath else null
    }

    /**
     * Only type 12 uses extension: "pdf" gives ".pdf", and null or blank gives ".tmp". Other codes
     * ignore it, so type 2 with "jpg" still gives ".png", and unlisted codes give ".tmp".
     */
    fun getMediaType(type: Int, extension: String? = null): String {
        return when (type) {
            2 -> ".png"
            4 -> ".mp4"
            3 -> ".wav"
            12 -> if (extension.isNullOrBlank()) ".tmp" else ".$extension"
            else -> ".tmp"
        }
    }

    fun openFile(context: Context, file: File, isInfoEvent: () -> Unit) {
        try {
            var uri: Uri? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    UriUtils.file2Uri(file)
                } else {
                    Uri.fromFile(file)
                }
            if (uri.isNotNull()) {
                val intent = Intent(Intent.ACTION_VIEW)
                val filePath = file.toString()
                // Checks run in order and match anywhere in the path, so the first hit wins. For
                // example, "deck.pptx" gets the PowerPoint type via ".ppt", "a.mp3" gets
                // audio/x-wav, and PNG files are sent as image/jpeg.
                if (filePath.contains(".doc")) {
                    // Word document
                    uri?.let { intent.setDataAndType(it, "application/msword") }
                } else if (filePath.contains(".pdf")) {
                    // PDF file
                    uri?.let { intent.setDataAndType(it, "application/pdf") }
                } else if (filePath.contains(".ppt")) {
                    // Powerpoint file
                    uri?.let { intent.setDataAndType(it, "application/vnd.ms-powerpoint") }
                } else if (filePath.contains(".xls")) {
                    // Excel file
                    uri?.let { intent.setDataAndType(it, "application/vnd.ms-excel") }
                } else if (filePath.contains(".zip")) {
                    // ZIP file
                    uri?.let { intent.setDataAndType(it, "application/zip") }
                } else if (filePath.contains(".rar")) {
                    // RAR file
                    uri?.let { intent.setDataAndType(it, "application/x-rar-compressed") }
                } else if (filePath.contains(".rtf")) {
                    // RTF file
                    uri?.let { intent.setDataAndType(it, "application/rtf") }
                } else if (filePath.contains(".wav") || filePath.contains(".mp3")) {
                    // Audio file
                    uri?.let { intent.setDataAndType(it, "audio/x-wav") }
                } else if (filePath.contains(".gif")) {
                    // GIF file
                    uri?.let { intent.setDataAndType(it, "image/gif") }
                } else if (filePath.contains(".jpg") ||
                    filePath.contains(".jpeg") || filePath.contains(".png")
                ) {
                    // Image file
                    uri?.let { intent.setDataAndType(it, "image/jpeg") }
                } else if (filePath.contains(".txt")) {
                    // Text file
                    uri?.let { intent.setDataAndType(it, "text/plain") }
                } else if (filePath.contains(".3gp") || filePath.contains(".mpg") ||
                    filePath.contains(".mpeg") || filePath.contains(".mpe") ||
                    filePath.contains(".mp4") || filePath.contains(".avi")
                ) {
                    // Video files
                    uri?.let { intent.setDataAndType(it, "video/*") }
                } else {
                    uri?.let { intent.setDataAndType(it, "*/*") }
                }

                // Read permission lets the viewer open the content Uri, and NEW_TASK is required
                // when context is not an Activity.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } else Toast.makeText(context, "Error open this file.", Toast.LENGTH_SHORT).show()
        } catch (anf: ActivityNotFoundException) {
            // startActivity throws this when no installed app handles the intent and its type.
            FirebaseCrashlytics.getInstance().recordException(anf)
            Toast.makeText(
                context,
                "No application found which can open the file",
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }

    fun convertBitmapToUriTemp(bitmap: Bitmap?): Uri? {
        val rootDir = File(Utils.getApp().cacheDir.absolutePath)
        val tmpFile = File.createTempFile("cache" + UUID.randomUUID(), ".jpg", rootDir)
        try {
            val baos = ByteArrayOutputStream()
            bitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, baos)
            val bytes = baos.toByteArray()
            val fos = FileOutputStream(tmpFile)
            fos.write(bytes)
            fos.flush()
            fos.close()
            Logger.d("___FileUtils = ${Uri.fromFile(tmpFile)}")
            return Uri.fromFile(tmpFile)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return Uri.fromFile(tmpFile)
    }

    /**
     * The bitmap saved as a PNG in the cache folder, as a content Uri other apps may read; null
     * when it cannot be written or shared.
     */
    fun getImageUri(context: Context, bitmap: Bitmap): Uri? {
        return try {
            val file = File(context.cacheDir, "share_" + UUID.randomUUID() + ".png")
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            // getUriForFile throws when no provider is declared for this authority or the file
            // lies outside its configured paths; the catch turns that into null.
            FileProvider.getUriForFile(context, "com.pribelia.netalo.sdk.dev.provider", file)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Duration is read only for VIDEO and AUDIO, otherwise it is 0. isLocal picks
     * AndroidFileUtils.getLength over getFileLength for the size.
     */
    fun getLocalFileByPath(path: String, type: MediaType, isLocal: Boolean): LocalFileModel {
        val file = AndroidFileUtils.getFileByPath(path)
        return LocalFileModel(path).also {
            it.fileDuration =
                if (type == MediaType.VIDEO || type == MediaType.AUDIO) getDurationOfMediaByPath(
                    path
                ) else 0
            it.fileType = type
            it.fileSize =
                if (isLocal) AndroidFileUtils.getLength(path) else AndroidFileUtils.getFileLength(path)
            it.fileSizeText = ConvertUtil.convertSize(it.fileSize)
            it.fileExtension = file.extension
            it.dateAdded = file.lastModified()
            it.fileName = file.nameWithoutExtension
        }
    }

    /**
     * Returns whole seconds, truncated: 2500 ms gives 2, and 1000 ms or less, or a missing value,
     * gives 0. A failed setDataSource is only printed, so the metadata read then has no source;
     * whatever it returns or throws still ends in 0.
     */
    fun getDurationOfMediaByPath(path: String): Long {
        var timeInMillisec: Long = 0
        try {
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(path)
            } catch (e: RuntimeException) {
                e.printStackTrace()
            }
            val time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            timeInMillisec = time?.toLongOrNull() ?: 0L
            retriever.release()
            timeInMillisec = if (timeInMillisec > 1000) timeInMillisec / 1000 else 0
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
            Logger.e(e.message)
        }
        return timeInMillisec
    }

    /**
     * Prefers the size of the frame decoded by frameAtTime and falls back to the width or height
     * metadata only when no frame comes back. It returns 0 when neither gives a number, and
     * timeInMillisec holds pixels here.
     */
    fun getWidthOrHeightOfVideoByPath(path: String, isWidth: Boolean): Int {
        var timeInMillisec = 0
        try {
            val retriever = MediaMetadataRetriever()
            var frame: Bitmap? = null
            try {
                retriever.setDataSource(path)
                frame = retriever.frameAtTime
            } catch (e: RuntimeException) {
                e.printStackTrace()
            }
            timeInMillisec = if (frame != null) {
                if (isWidth) frame.width else frame.height
            } else {
                val time = retriever.extractMetadata(
                    if (isWidth) MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH else MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT
                )
                time?.toIntOrNull() ?: 0
            }

            retriever.release()
            return timeInMillisec
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
        }
        return timeInMillisec
    }

    /**
     * Returns whatever loadBitmapSync handed to the callback before returning, or null when
     * context is null or nothing was delivered.
     */
    fun getBitmapFromLocalPath(localPath: String, context: Context?): Bitmap? {
        var bitmap: Bitmap? = null
        if (context != null) {
            context.loadBitmapSync(
                localPath,
                {
                    bitmap = it
                }
            )
        }
        return bitmap
    }

    /**
     * Reads the whole encrypted body into memory, decrypts it with
     * ChatSecretUtils.decryptFileInput and writes the result to path/fileName, creating the folder
     * when missing. An empty string means the name escaped the folder, decryption gave null, the
     * write failed or something threw.
     */
    fun saveEncryptedFileToLocal(
        body: ResponseBody,
        path: String,
        fileName: String
    ): String {
        val folderMedia = File(path)

        AndroidFileUtils.createOrExistsDir(folderMedia)

        val fileMedia = File(folderMedia, fileName)
        if (!isInsideFolder(folderMedia, fileMedia)) {
            body.close()
            return ""
        }
        val inputStream = body.byteStream()
        var file = fileMedia
        try {
            val encryptedData = inputStream.readBytes()
            val decryptedData = ChatSecretUtils.decryptFileInput(encryptedData)
            // When decryption gives null or the write fails, an empty path is returned.
            if (decryptedData == null || !FileIOUtils.writeFileFromIS(fileMedia, decryptedData.inputStream())) {
                return ""
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
            // An empty path is returned on failure, so callers can tell from the result
            // whether the file was written.
            return ""
        } finally {
            body.close()
            inputStream.close()
        }

        return file.absolutePath
    }

    /**
     * listFiles gives null for a missing path, a non-directory or an I/O error, which maps to
     * NULL. An empty array maps to EMPTY, and any entry, file or folder, maps to EXISTS.
     */
    fun folderIsEmptyOrNull(folderPath: String): FolderStatus {
        val folder = File(folderPath)
        val files = folder.listFiles()
        return if (files == null) {
            FolderStatus.NULL
        } else if (files.isEmpty()) {
            FolderStatus.EMPTY
        } else {
            FolderStatus.EXISTS
        }
    }
    enum class FolderStatus {
        NULL,EMPTY,EXISTS
    }

    /**
     * Canonical paths resolve "..", "." and symbolic links, so a name like "../x" fails. The added
     * separator stops a sibling such as "/data/temp_file2/x" passing for "/data/temp_file", and
     * the folder itself does not count. Any error resolving a path gives false.
     */
    private fun isInsideFolder(folder: File, file: File): Boolean {
        return try {
            file.canonicalPath.startsWith(folder.canonicalPath + File.separator)
        } catch (e: Exception) {
            false
        }
    }
}
