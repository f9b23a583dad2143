package com.pribelia.full.ui.main.chat.adapter

import com.pribelia.lite.entity.ui.message.NeMessage

// Default callback that ignores the message.
internal object DefaultRemoveClick : (NeMessage) -> Unit {
    /**
     * Shared no-op instance used as a non-null default.
     */
    override fun invoke(it: NeMessage) {
    }
}
