/*
 * Relays a failure to the fragment with the temporary message id, ignoring the first argument.
 */
package com.pribelia.full.ui.main.chat

class DebounceFailureCallback(
    private val fragment: BaseChatFragment,
) : (String?, String) -> Unit {

    override fun invoke(ignored: String?, tmpMessageId: String) {
        fragment.createMessageCallbackFailed(tmpMessageId)
    }
}
