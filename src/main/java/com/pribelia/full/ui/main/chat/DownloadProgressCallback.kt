/*
 * Shows download progress as a percentage label, so a null progress reads "null %".
 */
package com.pribelia.full.ui.main.chat


internal class DownloadProgressCallback(private val fragment: BaseChatFragment) :
    Function1<Int?, Unit> {
    override operator fun invoke(progress: Int?) {
        fragment.binding.tvDownloading.text = "$progress %"
    }
}
