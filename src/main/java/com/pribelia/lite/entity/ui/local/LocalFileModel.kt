/*
 * Holds one local media file's metadata as a Parcelable, so it can go into a Bundle; every field
 * has a default, so callers may set any subset.
 */
package com.pribelia.lite.entity.ui.local

import android.location.Location
import android.os.Parcelable
import com.pribelia.lite.define.MediaType
import kotlinx.parcelize.Parcelize

@Parcelize
class LocalFileModel(
    var filePath: String = "",
    var fileName: String = "",
    var fileExtension: String = "",
    var fileDuration: Long = 0L,
    var fileSize: Long = 0L,
    var fileSizeText: String = "",
    var dateAdded: Long = 0L,
    private val width: Int? = null,
    private val height: Int? = null,
    var fileType: MediaType = MediaType.PHOTO,
    var location: Location? = null,
    var address: String? = null,
    var index: Int = 0,
    var liveDuration: Long = 0,
    var isSos: Boolean? = null,
    private var isCaptureImage: Boolean = false,
    private var rotateDegreeImage: Int? = null
) : Parcelable {
    /**
     * Prints only path, name, index and type, keeping size, location and address out of logs.
     */
    override fun toString(): String {
        return "LocalFileModel(filePath='$filePath', fileName='$fileName', index=$index, fileType='$fileType')"
    }

    /**
     * Marks the file as SOS; isSos stays null until set here or directly.
     */
    fun setSos() {
        isSos = true
    }
}
