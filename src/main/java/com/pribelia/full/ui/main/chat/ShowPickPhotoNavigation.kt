/*
 * Captures a message as a function of NavController. Invoking it opens the media chooser through
 * navigateIfSafe with that message, the first flag set to false and isSentSos set to false.
 */
package com.pribelia.full.ui.main.chat

import androidx.navigation.NavController
import com.pribelia.full.extensions.navigateIfSafe
import com.pribelia.lite.entity.ui.message.NeMessage

internal class ShowPickPhotoNavigation(private val neMessage: NeMessage): (NavController)->Unit{

    override fun invoke(navController: NavController) {
        navController.navigateIfSafe(
            BaseChatFragmentDirections.chooseMedia(
                false,
                neMessage = neMessage,
                isSentSos = false,
            )
        )
    }

}
