/*
 * Forwards a group to the dialog's shared SDK view model for updating.
 */
package com.pribelia.full.ui.main.group

import com.pribelia.lite.entity.ui.group.NeGroup

internal class GroupUpdateAction(private val dialog: AddMemberDialog) : (NeGroup) -> Unit {
    override fun invoke(group: NeGroup) = dialog.mainSdkViewModel.updateGroup(group)
}
