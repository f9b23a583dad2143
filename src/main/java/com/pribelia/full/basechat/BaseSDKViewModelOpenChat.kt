/*
 * Opens a chat for the given group, passing it through navigateIfSafe as the "neGroup" argument.
 * The sdk flag picks which of two destinations is used.
 */
package com.pribelia.full.basechat

import androidx.navigation.NavController
import com.pribelia.full.R
import com.pribelia.full.extensions.navigateIfSafe
import com.pribelia.lite.entity.ui.group.NeGroup

class OpenChat(
    private val neGroup: NeGroup?,
    private val sdk: Boolean,
    private val isDeepLink: Boolean = false,
    private val isAddNew: Boolean = false
) : (NavController) -> Unit {
    override fun invoke(navController: NavController) {
        // On the sdk route only neGroup is forwarded, so isDeepLink and isAddNew are ignored
        // there. neGroup may be null on either route.
        if (sdk) {
            navController.navigateIfSafe(R.id.open_chat_sdk, "neGroup" to neGroup)
        } else {
            navController.navigateIfSafe(
                R.id.open_chat,
                "neGroup" to neGroup, "isDeepLink" to isDeepLink, "isAddNew" to isAddNew
            )
        }
    }
}
