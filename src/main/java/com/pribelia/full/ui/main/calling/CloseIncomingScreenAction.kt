package com.pribelia.full.ui.main.calling

import androidx.navigation.NavController
import com.pribelia.full.R

/**
 * Closes the incoming-call screen, popping back when possible instead of stacking another
 * destination.
 */
internal object CloseIncomingScreenAction : (NavController) -> Unit {

    override fun invoke(controller: NavController) {
        // With nothing to go back to, fall back to the group list
        if (controller.previousBackStackEntry == null) {
            controller.navigate(R.id.groupFragment)
        } else {
            controller.popBackStack()
        }
    }
}
