/*
 * Binds an error text and temporary message id so that callbackError can later be run with no
 * arguments.
 */
package com.pribelia.full.ui.main.chat

private class UploadErrorActionA(
    private val callbackError: (String, String) -> Unit,
    private val error: String,
    private val tempMessageId: String
) : () -> Unit {
    override fun invoke() {
        callbackError(error, tempMessageId)
    }

}
