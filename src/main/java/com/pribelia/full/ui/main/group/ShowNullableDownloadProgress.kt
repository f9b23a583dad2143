/*
 * Writes a download progress value into the viewer's downloading label; for example, 40 becomes
 * "40 %".
 */
package com.pribelia.full.ui.main.group

internal class ShowNullableDownloadProgress(private val fragment: ViewMediaFragment) :
    (Int?) -> Unit {
    override fun invoke(progress: Int?) {
        // A null progress shows as "null %".
        fragment.binding.tvDownloading.text = "$progress %"
    }
}
