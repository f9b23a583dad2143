/*
 * Navigation action opening the forward-message dialog for content shared by intent, with the file
 * type derived from the intent's MIME type.
 */
package com.pribelia.full.ui.sdk

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import com.pribelia.full.R

internal class NetAloActivityShareIntentForwardNavigator(private val uriPath: String, private val activity: NetAloActivity, private val intent: Intent) : (NavController) -> Unit {
    override fun invoke(controller: NavController) {
        // intent.type is read when the action runs and may be null.
        val fileType = activity.getShareFileType(intent.type)
        controller.navigate(
            R.id.ForwardMessageDialog, bundleOf("forwardMediaPath" to uriPath, "fileType" to fileType, "isShareAction" to true)
        )
    }
}
