/*
 * Captures a group as a function of NavController. Invoking it wraps the group in a CallInfoModel
 * and opens the info destination through navigateIfSafe.
 */
package com.pribelia.full.ui.main.chat

import androidx.navigation.NavController
import com.pribelia.full.extensions.navigateIfSafe
import com.pribelia.full.model.CallInfoModel
import com.pribelia.lite.entity.ui.group.NeGroup

internal class ShowMemberOrGroupInfoNavigation(
    private val neGroup: NeGroup
) : (NavController) -> Unit {

    override fun invoke(navController: NavController) {
        // A new CallInfoModel is built on every invocation.
        val callInfoModel = CallInfoModel(neGroup)
        navController.navigateIfSafe(
            BaseChatFragmentDirections.openInfo(
                model = callInfoModel
            )
        )
    }
}
