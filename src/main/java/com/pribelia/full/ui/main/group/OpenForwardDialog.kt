/*
 * Navigation action from ViewMediaFragment to the forward-message dialog, passing the optional
 * file path and the file type, with the three other boolean arguments fixed to false.
 */
package com.pribelia.full.ui.main.group

import androidx.navigation.NavController
import com.pribelia.full.extensions.navigateIfSafe

class OpenForwardDialog(
    private val path: String?,
    private val fileType: Int
) : (NavController) -> Unit {
    override fun invoke(nav: NavController) {
        nav.navigateIfSafe(
            ViewMediaFragmentDirections.actionMediaFunctionToForwardMessageDialog(
                path,
                false,
                false,
                fileType,
                false
            )
        )
    }
}
