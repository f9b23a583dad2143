/*
 * A navigation action that goes from the forward-message dialog to the chat of the stored group.
 */
package com.pribelia.full.ui.main.chat

import androidx.navigation.NavController
import com.pribelia.full.extensions.navigateIfSafe
import com.pribelia.lite.entity.ui.group.NeGroup

internal class OpenForwardNavigation(
    private val callbackResult: () -> Unit,
    private val neGroup: NeGroup
) : (NavController) -> Unit {

    override fun invoke(nav: NavController) {
        // The callback runs first, before the navigation is requested.
        callbackResult()
        nav.navigateIfSafe(
            ForwardMessageDialogDirections
                .actionForwardMessageDialogToChatGroupFragment(neGroup)
        )
    }
}
