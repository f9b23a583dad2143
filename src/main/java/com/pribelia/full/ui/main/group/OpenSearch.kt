/*
 * Stateless singleton navigation action that moves from the group screen to contact search by
 * action id, without arguments.
 */
package com.pribelia.full.ui.main.group

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import com.pribelia.full.R
import com.pribelia.full.extensions.navigateIfSafe

object OpenSearch : (NavController) -> Unit {
    override fun invoke(nav: NavController) {
        nav.navigateIfSafe(ActionOnlyNavDirections(R.id.action_groupFragment_to_contactSearch))
    }
}
