/*
 * Shows a confirmation dialog before an owner leaves a group. Confirming runs
 * ChangeOwnerLeaveAction, which clears cached messages and opens owner change, while cancelling
 * runs NoOpAction.
 */
package com.pribelia.full.ui.main.group

import com.pribelia.full.R
import com.pribelia.full.utils.DialogUtil
import com.pribelia.lite.entity.ui.group.NeGroup

internal class OwnerLeaveConfirmAction(
    private val fragment: GroupFragment,
    private val neGroup: NeGroup
) : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        // requireContext throws IllegalStateException if the fragment is no longer attached when
        // this action runs.
        DialogUtil.showMessage(
            fragment.requireContext(),
            R.string.leave_group,
            R.string.owner_leave_group_confirm,
            R.string.leave_group,
            R.string.str_cancel,
            ChangeOwnerLeaveAction(neGroup, fragment),
            NoOpAction,
            false,
            false,
            themeHelper = fragment.themeHelperImpl,
            isDanger = null
        )
    }
}
