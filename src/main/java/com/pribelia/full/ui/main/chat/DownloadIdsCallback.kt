/*
 * Stores the ids of the current download and its merge job on the fragment, replacing the earlier
 * pair.
 */
package com.pribelia.full.ui.main.chat

internal class DownloadIdsCallback(private val fragment: BaseChatFragment) :
    Function2<List<String>, String, Unit> {
    override operator fun invoke(
        downloadIds: List<String>, mergeId: String
    ) {
        fragment.currDownloadIds = downloadIds
        fragment.currDownloadMergeId = mergeId
    }
}
