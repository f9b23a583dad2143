/*
 * Navigates from the contact screen to the contact search screen through navigateIfSafe; it holds
 * no state, so one object serves every call.
 */
package com.pribelia.full.ui.main.contact

import androidx.navigation.NavController
import com.pribelia.full.extensions.navigateIfSafe

internal object OpenSearchNavigation : (NavController) -> Unit {
    override fun invoke(navController: NavController) {
        navController.navigateIfSafe(
            ContactFragmentDirections.actionContactFragmentToContactSearch()
        )
    }
}
