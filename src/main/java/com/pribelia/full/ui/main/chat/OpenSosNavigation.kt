/*
 * A navigation action with no state that opens the choose-media destination with the fixed
 * arguments false, null and true.
 */
package com.pribelia.full.ui.main.chat

import androidx.navigation.NavController
import com.pribelia.full.extensions.navigateIfSafe

internal object OpenSosNavigation : (NavController) -> Unit {
    override fun invoke(nav: NavController) {
        nav.navigateIfSafe(
            BaseChatFragmentDirections.chooseMedia(
                false,
                null,
                true
            )
        )
    }
}
