/*
 * Stateless singleton navigation action that opens the new-message dialog by action id, with no
 * arguments, through navigateIfSafe.
 */
package com.pribelia.full.ui.main.group

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import com.pribelia.full.R
import com.pribelia.full.extensions.navigateIfSafe

object OpenNewMessageDialog : (NavController) -> Unit {
    override fun invoke(nav: NavController) {
        nav.navigateIfSafe(ActionOnlyNavDirections(R.id.open_new_message_dialog))
    }
}
