/*
 * Receives DownloadResult updates, such as progress, while a download runs.
 */
package com.pribelia.lite.repository.handlefile

interface DownloadCallBack {
    fun onResult(result: DownloadResult)
}
