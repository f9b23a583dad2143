/*
 * Turns a file-export result into a share callback: on success the non-null paths become a share
 * intent, and on failure the callback gets false with no intent.
 */
package com.pribelia.full.ui.main.chat

import android.content.Intent

import com.pribelia.lite.util.AppUtils

class ShareFileResultHandler(
    private val messageType: Int,
    private val fileExtension: String,
    private val callbackResult: (Boolean, Intent?) -> Unit,
) : (Boolean, List<String?>) -> Unit {
    override fun invoke(success: Boolean, filePaths: List<String?>) {
        if (success) {
            val intent =
                AppUtils.convertShareUri(filePaths.filterNotNull(), messageType, fileExtension)
            // If no intent can be built, the callback is not called at all.
            intent?.let { callbackResult(true, it) }
        } else {
            callbackResult(false, null)
        }
    }
}
