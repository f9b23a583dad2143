package com.pribelia.full.ui.main.group

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import com.pribelia.full.R

internal object InviteFriendAction : Function1<NavController, Unit> {
    override fun invoke(navController: NavController) {
        // Navigates only when the current destination knows the action, so a repeated or stale tap
        // is ignored.
        if (navController.currentDestination?.getAction(R.id.action_add_member_to_inviteFriendContact) == null) return
        navController.navigate(ActionOnlyNavDirections(R.id.action_add_member_to_inviteFriendContact))
    }
}
