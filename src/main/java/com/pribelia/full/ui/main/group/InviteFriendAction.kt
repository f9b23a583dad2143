package com.pribelia.full.ui.main.group

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import com.pribelia.full.R

internal object InviteFriendAction : Function1<NavController, Unit> {
    override fun invoke(navController: NavController) {
        // Unlike the other actions this calls navigate directly, so a repeated or stale tap is not
        // guarded.
        navController.navigate(ActionOnlyNavDirections(R.id.action_add_member_to_inviteFriendContact))
    }
}
