/*
 * Opens the shared FAQ and terms-of-use destination with the argument true; GotoTermOfUserNav
 * reaches the same destination with false.
 */
package com.pribelia.full.ui.main.profile

import androidx.navigation.NavController
import com.pribelia.full.extensions.navigateIfSafe

internal object GotoFaqNav : Function1<NavController, Unit> {
    override fun invoke(nav: NavController) {
        nav.navigateIfSafe(
            ProfileFragmentDirections.openFaqAndTermOfUsers(
                true
            )
        )
    }
}
