package com.pribelia.lite.define

/**
 * Message status values written when sending fails.
 */
object FailedDefine {
    /** Status of a message whose media could not be uploaded; shown with the retry mark. */
    const val UPLOAD_FAIL: Long = -1L
}
