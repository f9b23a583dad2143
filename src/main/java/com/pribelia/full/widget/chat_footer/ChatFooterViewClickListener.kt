/*
 * Dispatches a click by classId: 0 sends the footer message, and any other value passes a sticker
 * click to StickerAdapter.
 */
package com.pribelia.full.widget.chat_footer

import android.view.View
import com.pribelia.full.databinding.ViewChatFooterBinding
import com.pribelia.full.ui.main.chat.adapter.sticker.StickerAdapter
import com.pribelia.lite.entity.ui.NeSticker

class ChatFooterViewClickListener(private val target: Any, private val argument: Any, private val classId: Int): View.OnClickListener {

    override fun onClick(view: View?) = when (classId) {
        // The casts are unchecked, so a classId that does not match the passed types throws
        // ClassCastException on click.
        0 -> ChatFooterView.sendMessageClick(argument as ViewChatFooterBinding, target as ChatFooterView)
        else -> StickerAdapter.handleStickerClick(target as StickerAdapter, argument as NeSticker)
    }
}
