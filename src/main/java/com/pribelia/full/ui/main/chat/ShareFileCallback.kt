/*
 * Ends a share attempt. It hides the downloading indicator in both cases, then opens a system
 * chooser with the prepared intent when valid, or shows a snackbar otherwise.
 */
package com.pribelia.full.ui.main.chat

import android.content.Intent
import android.view.View
import com.pribelia.full.R

internal class ShareFileCallback(private val fragment: BaseChatFragment) :
    Function2<Boolean, Intent?, Unit> {
    override operator fun invoke(isValid: Boolean, intent: Intent?) {
        fragment.binding.llDownloadingMedia.visibility = View.GONE
        if (isValid) {
            fragment.startActivity(
                Intent.createChooser(
                    intent,
                    fragment.getString(R.string.share_file)
                )
            )
        } else {
            fragment.showSnackBar(R.string.cant_share_message)
        }
    }
}
