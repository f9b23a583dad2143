/*
 * Navigation action opening the forward-message dialog for shared text, marked as a share action.
 */
package com.pribelia.full.ui.sdk

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import com.pribelia.full.R

internal class NetAloActivityShareForwardNavigator(private val uriPath: String) : (NavController) -> Unit {
    override fun invoke(controller: NavController) {
        // Sets isShareText instead of fileType, so no file type is passed.
        controller.navigate(
            R.id.ForwardMessageDialog, bundleOf("forwardMediaPath" to uriPath, "isShareText" to true, "isShareAction" to true)
        )
    }
}
