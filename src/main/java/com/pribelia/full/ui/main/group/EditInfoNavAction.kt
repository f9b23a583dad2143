/*
 * Holds chat info and an optional group, and navigates from chat info to the edit-info destination
 * when invoked with a NavController.
 */
package com.pribelia.full.ui.main.group

import androidx.navigation.NavController
import com.pribelia.full.extensions.navigateIfSafe
import com.pribelia.lite.entity.ui.NeChatInfo
import com.pribelia.lite.entity.ui.group.NeGroup

internal class EditInfoNavAction(
    private val neChatInfo: NeChatInfo,
    private val neGroup: NeGroup?
) : (NavController) -> Unit {
    override fun invoke(navController: NavController) {
        // A null neGroup is passed through as is.
        navController.navigateIfSafe(
            ChatInfoFragmentDirections.editInfo(neChatInfo, neGroup)
        )
    }
}
