/*
 * Each UploadResult, whether a progress report or the final one, arrives through the single
 * onResult method.
 */
package com.pribelia.lite.repository.handlefile

/**
 * Receives progress updates for a single upload.
 */
interface UploadCallBack {
    fun onResult(result: UploadResult)
}
