/*
 * Copies the content of each message sent for the copy action to the system clipboard and shows a
 * snackbar. The clipboard label and the snackbar text use the same string resource.
 */
package com.pribelia.full.ui.main.chat

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.pribelia.full.R

internal suspend fun BaseChatFragment.collectMessageFunctionCopy() {
    viewModel.messageFunctionCopy.events.collect {
        // This is null when the fragment has no context or the service is not a ClipboardManager.
        // In that case the event is skipped without a snackbar.
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        if (clipboard != null) {
            val clip = ClipData.newPlainText(getString(R.string.copy_to_clipboard), it.content)
            showSnackBar(R.string.copy_to_clipboard)
            clipboard.setPrimaryClip(clip)
        }
    }
}
