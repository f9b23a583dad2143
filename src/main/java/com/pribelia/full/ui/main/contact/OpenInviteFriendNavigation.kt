/*
 * Navigates from the invite-friend contact screen to the invite-friend info screen through
 * navigateIfSafe, passing the stored name and phone number as action arguments.
 */
package com.pribelia.full.ui.main.contact

import androidx.navigation.NavController
import com.pribelia.full.extensions.navigateIfSafe

internal class OpenInviteFriendNavigation(
    private val name: String,
    private val phoneNumber: String,
) : (NavController) -> Unit {
    override fun invoke(navController: NavController) {
        navController.navigateIfSafe(
            InviteFriendFragmentDirections.actionInviteFriendContactToInviteFriendInfo(
                name,
                phoneNumber
            )
        )
    }
}
