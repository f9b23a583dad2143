/*
 * Wraps one chat-list row, which is either a message or a time header.
 */
package com.pribelia.lite.entity.ui.message

/**
 * One row of the chat list: either a message (neMessage) or a time header (neTime).
 */
class NeSubMessage(
    message: NeMessage? = null,
    createAt: Long? = null
) {
    var neMessage: NeMessage? = message
    var neTime: Long? = createAt

    /**
     * A row holding both a message and a time counts as a message.
     */
    fun isMessage(): Boolean = neMessage != null

    /**
     * A row with neither a message nor a time shows nothing.
     */
    fun isInValid(): Boolean = neMessage == null && neTime == null
}
