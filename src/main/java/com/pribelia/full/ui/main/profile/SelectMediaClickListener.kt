/*
 * Routes a view click to one of two handlers chosen by classId.
 */
package com.pribelia.full.ui.main.profile

import android.view.View

import com.pribelia.full.databinding.FragmentSelectPhotoBinding
import com.pribelia.full.ui.main.chat.viewholder.MessageStickerReceiverViewHolder
import com.pribelia.lite.entity.ui.message.NeMessage

class SelectMediaClickListener(
    private val receiver: Any,
    private val action: Any,
    private val classId: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // 0 calls onSelectClicked on a SelectMediaFragment, and any other value hands action, as
        // an NeMessage, to a MessageStickerReceiverViewHolder. receiver and action are untyped and
        // cast only at click time, so a mismatched pair throws ClassCastException.
        when (classId) {
            0 -> {
                (receiver as SelectMediaFragment).onSelectClicked()
            }

            else -> {
                (receiver as MessageStickerReceiverViewHolder).handleStickerClick(action as NeMessage)
            }
        }
    }

}
