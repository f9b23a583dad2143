/*
 * Captures a user as a function of NavController, so a caller can build the navigation now and run
 * it later. Invoking it opens the mention-function destination for that user through
 * navigateIfSafe.
 */
package com.pribelia.full.ui.main.chat

import androidx.navigation.NavController
import com.pribelia.full.extensions.navigateIfSafe
import com.pribelia.lite.entity.ui.user.NeUser

internal class ShowMentionFunctionNavigation(
    private val neUser: NeUser
) : (NavController) -> Unit {

    override fun invoke(navController: NavController) {
        navController.navigateIfSafe(
            BaseChatFragmentDirections.openMentionFunction(
                neUser = neUser
            )
        )
    }
}
