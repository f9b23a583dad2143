package com.pribelia.full.ui.main.chat.adapter

import android.view.View
import com.pribelia.lite.entity.ui.message.NeSubMessage

// Default callback that ignores the sub-message, view and position.
internal object NoOpLoadMore : (NeSubMessage, View, Int) -> Unit {
    /**
     * A single shared instance serves as a non-null default, so callers never need a null check.
     */
    override fun invoke(message: NeSubMessage, view: View, position: Int) {
    }
}
