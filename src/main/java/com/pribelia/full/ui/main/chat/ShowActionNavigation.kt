/*
 * Captures a message and its group as a function of NavController. Invoking it opens the
 * message-function destination through navigateIfSafe, with the third argument fixed to false.
 */
package com.pribelia.full.ui.main.chat

import androidx.navigation.NavController
import com.pribelia.full.extensions.navigateIfSafe
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.entity.ui.message.NeMessage

internal class ShowActionNavigation(
    private val neMessage: NeMessage,
    private val neGroup: NeGroup
): (NavController) -> Unit{

    override fun invoke(navController: NavController) {
        navController.navigateIfSafe(
            BaseChatFragmentDirections.openMessageFunction(
                neMessage = neMessage,
                neGroup = neGroup,
                false
            )
        )
    }
}
