/*
 * Passes each updated group to the shared view model, without navigating or closing the dialog.
 */
package com.pribelia.full.ui.main.group

import com.pribelia.lite.entity.ui.group.NeGroup

internal class AddMemberDialogUpdateGroup(private val dialog: AddMemberDialog) : (NeGroup) -> Unit {
    public override fun invoke(group: NeGroup) {
        dialog.mainSdkViewModel.updateGroup(group)
    }
}
