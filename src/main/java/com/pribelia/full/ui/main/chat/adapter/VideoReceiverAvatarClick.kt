/*
 * Forwards an avatar tap on a received video message to the chat adapter's listener, passing the
 * message owner; does nothing without a listener.
 */
package com.pribelia.full.ui.main.chat.adapter

import com.pribelia.lite.entity.ui.message.NeMessage

internal class VideoReceiverAvatarClick(private val adapter: ListChatDiffUtilAdapter,
                                        private val item: NeMessage) : Function0<Unit> {
    override fun invoke() {
        adapter.listener?.onAvatarClicked(item.owner)
    }
}
