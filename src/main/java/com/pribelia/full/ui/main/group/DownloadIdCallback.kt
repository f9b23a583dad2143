package com.pribelia.full.ui.main.group

/**
 * Stores the download id in the fragment.
 */
internal class DownloadIdCallback(
        private val fragment: ViewMediaFragment
) : (String) -> Unit {
    /**
     * Called with the id the download reports, so the fragment can refer to that download later.
     */
    override fun invoke(downloadId: String) {
        fragment.downloadId = downloadId
    }
}
