/*
 * After a group update, stores the group in the shared view model, then either leaves the group or
 * goes back and closes the dialog, depending on isLeave.
 */
package com.pribelia.full.ui.main.group

import com.pribelia.full.basechat.BaseSDKViewModel
import com.pribelia.lite.entity.ui.group.NeGroup

internal class AddMemberDialogOnGroupUpdated(private val dialog: AddMemberDialog) : (NeGroup) -> Unit {
    public override fun invoke(group: NeGroup) {
        dialog.mainSdkViewModel.updateGroup(group)
        // Leaving passes dialog.neGroup, not the group just received.
        if (dialog.isLeave) {
            (dialog.viewModel as BaseSDKViewModel).leaveGroupOrDeleteConversation(dialog.neGroup)
        } else {
            dialog.viewModel.onBack()
            dialog.dismiss()
        }
    }
}
