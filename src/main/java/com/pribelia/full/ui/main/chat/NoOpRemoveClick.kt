/*
 * As an object, one instance is shared; invoking it leaves the message untouched.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.lite.entity.ui.message.NeMessage

/**
 * Message callback that does nothing.
 */
object NoOpRemoveClick : (NeMessage) -> Unit {
    override fun invoke(neMessage: NeMessage) {
        // nothing
    }
}
