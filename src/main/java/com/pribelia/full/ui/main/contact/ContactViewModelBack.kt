/*
 * Navigates back by popping the top entry off the given NavController's back stack.
 */
package com.pribelia.full.ui.main.contact

import androidx.navigation.NavController

internal object ContactViewModelBack : Function1<NavController, Unit> {

    override fun invoke(controller: NavController) {
        controller.popBackStack()
    }

}
