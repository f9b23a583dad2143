/*
 * Runs when a sticker download fails. It hides the downloading view and shows a snackbar with the
 * failure text filled in with the sticker category name.
 */
package com.pribelia.full.ui.main.chat

import android.view.View
import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.full.R
import com.pribelia.lite.entity.ui.message.NeMessage

internal class StickerDownloadFailureAction(
    private val fragment: BaseChatFragment,
    private val neMessage: NeMessage
) : () -> Unit {
    override fun invoke() {
        fragment.binding.llDownloadingMedia.visibility = View.GONE
        val rsl = StringUtils.getString(R.string.text_download_sticker_fail)
        // If the category name is null, String.format prints it as the text "null".
        val formatted = String.format(rsl, neMessage.attachment?.stickerCategoryName)
        fragment.showSnackBar(formatted)
    }
}
