/*
 * Runs after a sticker download succeeds. It reloads the sticker categories through the fragment,
 * hides the downloading view and shows a success snackbar naming the category.
 */
package com.pribelia.full.ui.main.chat

import android.view.View
import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.full.R
import com.pribelia.lite.entity.ui.message.NeMessage

internal class StickerDownloadSuccessAction(
    private val fragment: BaseChatFragment,
    private val neMessage: NeMessage
) : () -> Unit {
    override fun invoke() {
        fragment.getStickerCategory()
        fragment.binding.llDownloadingMedia.visibility = View.GONE
        val rsl = StringUtils.getString(R.string.text_download_sticker_success)
        // If the category name is null, String.format prints it as the text "null".
        val formatted = String.format(rsl, neMessage.attachment?.stickerCategoryName)
        fragment.showSnackBar(formatted)
    }
}
