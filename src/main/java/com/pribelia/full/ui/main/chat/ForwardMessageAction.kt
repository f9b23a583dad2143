/*
 * Applies a chosen forward target to the dialog's view models when invoked. Shared text is stored
 * and flagged as a shared message; otherwise the file at mediaPath is loaded as forward media and
 * the forward flag is raised. Either way the group is then initialised on the dialog's view model.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.base.chat.logger.Logger
import com.pribelia.lite.define.MediaType
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.util.FileUtils

class ForwardMessageAction(private val isShareText: Boolean,
                           private val mediaPath: String?,
                           private val dialog: ForwardMessageDialog,
                           private val neGroup: NeGroup,
                           private val fileType: MediaType,
    ): Function0<Unit> {
    override fun invoke() {
        if (isShareText) {
            // A null path skips both the text and its flag.
            mediaPath?.also {
                dialog.chatViewModel.sharedText = it
                dialog.chatViewModel.setSharedMessage(true)
            }
        } else {
            mediaPath?.also { path ->
                val mediaType = fileType
                val group = neGroup
                dialog.chatViewModel.forwardMedia = FileUtils.getLocalFileByPath(path, mediaType, false)
                dialog.chatViewModel.forwardMediaType = mediaType
                Logger.e("2971 - forwardMedia = " + dialog.chatViewModel.forwardMedia)
                dialog.viewModel.forwardSelectedGroup = group
            }
            // Raised even when mediaPath is null, unlike the text branch.
            dialog.chatViewModel.setForwardMessage(true)
        }
        dialog.viewModel.initNeGroup(neGroup, true)
    }
}
