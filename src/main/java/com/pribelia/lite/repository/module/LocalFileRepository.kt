/*
 * Pages local documents and photo/video files out of the shared MediaStore files table in 50-row
 * steps and turns each row's file path into a LocalFileModel. The two public stream methods load
 * one page, reset their own in-memory list when the page is 0 and append otherwise, so callers
 * must ask for pages in order starting from 0. Each returns that same growing list, so a caller
 * holds the whole accumulated result, not just the new page. Without the storage read permission a
 * page loads nothing.
 */
package com.pribelia.lite.repository.module

import android.content.pm.PackageManager
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.Utils
import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.network.BaseRepository
import com.pribelia.base.chat.util.ConvertUtil
import com.pribelia.base.chat.util.isNotNull
import com.pribelia.lite.define.MediaType
import com.pribelia.lite.entity.ui.local.LocalFileModel
import com.pribelia.lite.util.FileUtils
import javax.inject.Inject
import javax.inject.Singleton
import com.blankj.utilcode.util.FileUtils as AndroidFileUtils

@Singleton
@Keep
class LocalFileRepository @Inject constructor() : BaseRepository() {

    companion object {
        /**
         * Page number that resets a list before new rows are appended.
         */
        private const val STARTING_PAGE_INDEX = 0
    }

    /**
     * Accumulated media pages, only cleared by page 0 or clearData.
     */
    private val inMediaMemoryCache = mutableListOf<LocalFileModel>()
    /**
     * Accumulated document pages, handled the same way as the media list.
     */
    private val inDocumentMemoryCache = mutableListOf<LocalFileModel>()

    fun clearData() {
        if (inMediaMemoryCache.isNotNull()) {
            inMediaMemoryCache.clear()
        }
        if (inDocumentMemoryCache.isNotNull()) {
            inDocumentMemoryCache.clear()
        }
    }

    /**
     * The page is loaded before the list is cleared, so page 0 replaces earlier results and later
     * pages append, e.g. pages 0 then 1 give up to 100 entries.
     */
    fun getDocumentFileResultStream(page: Int): List<LocalFileModel> {
        val documentFiles = loadDocumentFileSync(page)
        if (page == STARTING_PAGE_INDEX && inDocumentMemoryCache.isNotNull()) {
            inDocumentMemoryCache.clear()
        }
        inDocumentMemoryCache.addAll(documentFiles)
        // The live mutable list is returned, so a later call changes what an earlier caller holds.
        return inDocumentMemoryCache
    }

    fun getMediaFileResultStream(page: Int): List<LocalFileModel> {
        val mediaFiles = loadMediaFileSync(page)
        if (page == STARTING_PAGE_INDEX && inMediaMemoryCache.isNotNull()) {
            inMediaMemoryCache.clear()
        }
        inMediaMemoryCache.addAll(mediaFiles)
        return inMediaMemoryCache
    }

    fun isDocumentListEmpty(): Boolean = inDocumentMemoryCache.isEmpty()

    fun isMediaListEmpty(): Boolean = inMediaMemoryCache.isEmpty()

    /**
     * Returns an empty list when the permission is not granted or the query fails before any row
     * is read.
     */
    private fun loadDocumentFileSync(page: Int): List<LocalFileModel> {
        val context = Utils.getApp()
        // Pages hold 50 entries each
        var position = page * 50
        val documentFiles = ArrayList<LocalFileModel>()
        if (ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            val allDocPath = ArrayList<String>()
            try {
                val projection = arrayOf(
                    "_id", "_data", "mime_type", "date_added", "date_modified", "_display_name", "title", "_size"
                )
                val mimeTypes = ArrayList<String>()
                // Extensions the platform cannot map to a MIME type are dropped from the filter.
                for (extension in mutableListOf("pdf", "doc", "docx", "csv", "xls", "xlsx", "ppt", "pptx", "zip", "txt")) {
                    val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                    if (mimeType != null) {
                        // Each type is wrapped in single quotes because it is placed straight into
                        // the SQL text rather than passed as a selection argument.
                        mimeTypes.add("'$mimeType'")
                    }
                }
                // joinToString uses ", " by default, giving a list of the form mime_type IN ('a',
                // 'b').
                val selection = "mime_type IN (${mimeTypes.joinToString()})"
                val cursor = context.contentResolver
                    .query(MediaStore.Files.getContentUri("external"), projection, selection, null, "date_added")
                if (cursor != null) {
                    // Step to the row before the page start, then read up to one page of rows
                    position--
                    cursor.moveToPosition(position)
                    // Example: page 0 starts at -1 and stops once the cursor reaches row 49,
                    // reading rows 0 to 49; page 1 starts at 49 and reads rows 50 to 99.
                    val endPosition = position + 50
                    val columnIndex = cursor.getColumnIndexOrThrow("_data")
                    // The position check comes first, so the cursor stops after 50 rows;
                    // moveToNext returning false ends a short last page or a page past the end.
                    while (cursor.position < endPosition && cursor.moveToNext()) {
                        allDocPath.add(cursor.getString(columnIndex))
                    }
                }
                // Not reached when a read throws, and the catch does not close the cursor.
                cursor?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            Logger.d("2515: allDocPath = $allDocPath")
            // Paths collected before an exception are still turned into models.
            allDocPath.forEach { path ->
                val file = AndroidFileUtils.getFileByPath(path)
                val model = LocalFileModel(path)
                model.fileType = MediaType.FILE
                model.fileSize = AndroidFileUtils.getFileLength(path)
                model.fileSizeText = ConvertUtil.convertSize(model.fileSize)
                model.fileExtension = file.extension
                // The date comes from the file's last-modified time, not from the date_added
                // column.
                model.dateAdded = file.lastModified()
                model.fileName = file.nameWithoutExtension
                // Documents carry no duration.
                model.fileDuration = 0L
                documentFiles.add(model)
            }
        }
        return documentFiles
    }

    private fun loadMediaFileSync(page: Int): List<LocalFileModel> {
        val context = Utils.getApp()
        // Pages hold 50 entries each
        var position = page * 50
        val mediaFiles = ArrayList<LocalFileModel>()
        if (ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            val allMediaPath = ArrayList<String>()
            try {
                val projection = arrayOf("_id", "_data", "date_added", "media_type", "mime_type", "title")
                val cursor = context.contentResolver
                    .query(
                        MediaStore.Files.getContentUri("external"), projection, "media_type=1 OR media_type=3", null,
                        "date_added DESC"
                    )
                if (cursor != null) {
                    // Step to the row before the page start, then read up to one page of rows
                    position--
                    cursor.moveToPosition(position)
                    // Same window arithmetic as the document query: rows page*50 through
                    // page*50+49.
                    val endPosition = position + 50
                    val columnIndex = cursor.getColumnIndexOrThrow("_data")
                    while (cursor.position < endPosition && cursor.moveToNext()) {
                        allMediaPath.add(cursor.getString(columnIndex))
                    }
                }
                cursor?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            allMediaPath.forEach { path ->
                val file = AndroidFileUtils.getFileByPath(path)
                val model = LocalFileModel(path)
                val type: MediaType
                // Only a case-sensitive ".mp4" suffix counts as video and gets a duration; every
                // other path is typed as a photo and its duration is left unset.
                if (path.endsWith(".mp4")) {
                    model.fileDuration = FileUtils.getDurationOfMediaByPath(path)
                    type = MediaType.VIDEO
                } else {
                    type = MediaType.PHOTO
                }
                model.fileType = type
                model.fileSize = AndroidFileUtils.getFileLength(path)
                model.fileSizeText = ConvertUtil.convertSize(model.fileSize)
                model.fileExtension = file.extension
                model.dateAdded = file.lastModified()
                model.fileName = file.nameWithoutExtension
                mediaFiles.add(model)
            }
        }
        return mediaFiles
    }
}
