/*
 * Handles a failed message retry. It logs the message id and error, then, unless the retry was
 * cancelled, shows a snackbar on the main thread and marks the message as failed in the chat
 * adapter.
 */
package com.pribelia.full.ui.main.chat

import androidx.lifecycle.lifecycleScope
import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.util.isNull
import com.pribelia.full.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class RetryFailAction(private val fragment: BaseChatFragment) : (Boolean, String?, String?) -> Unit {
    override fun invoke(isCancel: Boolean, error: String?, messId: String?) {
        Logger.d("Retry Fail: messID = $messId - error = $error")
        // Launching in the fragment's lifecycleScope on Main keeps the UI work on the main thread
        // and cancels it when the fragment's lifecycle is destroyed.
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            if (!isCancel) {
                // A null error falls back to the generic failure text.
                if (error.isNull()) {
                    fragment.showSnackBar(R.string.common_failure)
                } else {
                    fragment.showSnackBar(error)
                }
                fragment.listChatAdapter.createMessageFail(messId)
            }
        }
    }
}
