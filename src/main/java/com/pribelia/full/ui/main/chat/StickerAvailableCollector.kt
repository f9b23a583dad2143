/*
 * Loads sticker categories whenever the availability flag arrives as true, and a false flag does
 * nothing.
 */
package com.pribelia.full.ui.main.chat

import kotlinx.coroutines.flow.FlowCollector

class StickerAvailableCollector<T>(private val fragment: BaseChatFragment) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        (value as Boolean).let {
            if (it)
                fragment.getStickerCategory()
        }
    }
}
