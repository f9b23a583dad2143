/*
 * Every field is a mutable var with a default, so the class can be built empty and filled in.
 * status starts as SUCCESS, and progress, message and fileSave stay null until set. @Keep stops
 * shrinking from renaming or removing the fields.
 */
package com.pribelia.lite.repository.handlefile

import androidx.annotation.Keep
import okhttp3.ResponseBody

/**
 * One report of a download, passed between the download worker and the screens as JSON:
 * progress in percent, or the end result with the saved file. The body itself is handed over
 * in memory only.
 */
@Keep
data class DownloadResult(
    var url: String? = null,
    @Transient var responseBody: ResponseBody? = null,
    var status: DownloadResultStatus = DownloadResultStatus.SUCCESS,
    var progress: Int? = null,
    var message: String? = null,
    var fileSave: String? = null
) {
    enum class DownloadResultStatus {
        SUCCESS, FAIL, PROGRESS
    }
}
