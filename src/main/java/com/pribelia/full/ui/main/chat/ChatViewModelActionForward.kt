/*
 * A navigation action, called with a NavController, that moves from the chat screen to the
 * forward-message dialog through navigateIfSafe instead of plain navigate.
 */
package com.pribelia.full.ui.main.chat

import androidx.navigation.NavController
import com.pribelia.full.extensions.navigateIfSafe

/**
 * Opens the forward message dialog for a single message
 */
internal object ChatViewModelActionForward : (NavController) -> Unit {
    override fun invoke(navController: NavController) {
        navController.navigateIfSafe(
            // No media path: the dialog forwards the message held in ChatViewModel.messageForward.
            BaseChatFragmentDirections.actionChatToForwardMessageDialog(
                forwardMediaPath = null,
            )
        )
    }
}
