/*
 * Holds callbackError, an error text and a message id, and forwards both values when invoked.
 */
package com.pribelia.full.ui.main.chat

private class UploadErrorActionB(
    private val callbackError: (String, String) -> Unit,
    private val error: String,
    private val tempMessageId: String
) : () -> Unit {
    override fun invoke() {
        callbackError(error, tempMessageId)
    }

}
