/*
 * Navigation action opening the forward-message dialog for a shared path, marked as a share
 * action.
 */
package com.pribelia.full.ui.sdk

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import com.pribelia.full.R

internal class NetAloActivityShareFixedForwardNavigator(private val uriPath: String) : (NavController) -> Unit {
    override fun invoke(controller: NavController) {
        // The fileType is always 12 here, whatever the shared content.
        controller.navigate(
            R.id.ForwardMessageDialog, bundleOf("forwardMediaPath" to uriPath, "fileType" to 12, "isShareAction" to true)
        )
    }
}
