/*
 * An upload report in which every field is a defaulted var, so it can be built empty and filled
 * in. status starts as PROGRESS, with size and progress at 0. fileUrl has no backing field and is
 * computed from id on every read.
 */
package com.pribelia.lite.repository.handlefile

import androidx.annotation.Keep
import com.pribelia.lite.util.getFileUrl

/**
 * One report of an upload, passed between the upload worker and the screens as JSON: progress
 * (bytes sent so far out of size), or the end result. id is the server's file uid.
 */
@Keep
data class UploadResult(
    var id: String? = null,
    var status: UploadResultStatus = UploadResultStatus.PROGRESS,
    var message: String? = null,
    var localMsgId: String? = null,
    var size: Long = 0L,
    var progress: Long = 0L,
    var index: Int? = null,
    var width: Int? = null,
    var height: Int? = null,
    var error: String? = null
) {
    /** Where the uploaded file is served (the CDN address of its uid). */
    val fileUrl: String?
        get() = getFileUrl(id)

    enum class UploadResultStatus {
        SUCCESS, FAIL, PROGRESS
    }
}
