/*
 * Routes a click in an audio receiver row to a handler called on the adapter class rather than on
 * an instance. The adapter, the bound message and the row's holder are passed to it together.
 */
package com.pribelia.full.ui.main.chat.adapter

import android.view.View
import com.pribelia.full.ui.main.chat.viewholder.MessageAudioReceiverViewHolder
import com.pribelia.lite.entity.ui.message.NeMessage

/**
 * Keeps the audio receiver holder so the handler can reach that row's views.
 */
public class AudioReceiverPinClick(
    private val adapter: ListChatDiffUtilAdapter,
    private val message: NeMessage,
    private val holder: MessageAudioReceiverViewHolder
) : View.OnClickListener {

    override fun onClick(view: View) {
        ListChatDiffUtilAdapter.onAudioReceiverClick(adapter, message, holder)
    }
}
