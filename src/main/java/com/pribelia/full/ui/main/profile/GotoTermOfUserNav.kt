/*
 * Opens the same FAQ and terms-of-use destination as GotoFaqNav, but passes false instead of true
 * as its argument.
 */
package com.pribelia.full.ui.main.profile

import androidx.navigation.NavController
import com.pribelia.full.extensions.navigateIfSafe

internal object GotoTermOfUserNav : Function1<NavController, Unit> {
    override fun invoke(nav: NavController) {
        nav.navigateIfSafe(
            ProfileFragmentDirections.openFaqAndTermOfUsers(
                false
            )
        )
    }
}
