/*
 * Handles a tap on a forward target using the dialog's fixed media path, media type and share-text
 * flag. With a chat open it forwards through sendForwardNormal, even with a null path. Otherwise
 * it shows the sending indicator and forwards through sendForwardMore only if a path exists.
 */
package com.pribelia.full.ui.main.chat

import android.view.View
import com.pribelia.lite.define.MediaType
import com.pribelia.lite.entity.ui.message.NeForwardMessage

internal class ForwardMessageItemAction(
    private val isOpenChat: Boolean,
    private val dialog: ForwardMessageDialog,
    private val mediaPath: String?,
    private val fileType: MediaType,
    private val isShareText: Boolean,
): (NeForwardMessage, View, Int) -> Unit {

    override fun invoke(item: NeForwardMessage, view: View, pos: Int) {
        if (isOpenChat) {
            dialog.sendForwardNormal(
                item = item,
                path = mediaPath,
                type = fileType,
                isShareText = isShareText
            )
        } else {
            dialog.binding.llSending.visibility = View.VISIBLE
            mediaPath?.let {
                dialog.sendForwardMore(
                    item = item,
                    path = it,
                    type = fileType,
                    isShareText = isShareText
                )
            }
        }
    }

}
