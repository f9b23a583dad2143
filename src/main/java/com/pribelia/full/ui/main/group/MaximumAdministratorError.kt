/*
 * Shows the error popup for exceeding the administrator limit, with a confirm button, using the
 * dialog's context and theme helper.
 */
package com.pribelia.full.ui.main.group

import com.pribelia.full.R
import com.pribelia.full.utils.DialogUtil

internal class MaximumAdministratorError(private val dialog: AddMemberDialog) : () -> Unit {
    override fun invoke() {
        DialogUtil.showError(
            dialog.requireContext(),
            R.string.maximum_administrator_selected,
            R.string.popup_confirm,
            dialog.themeHelperImpl
        )
    }
}
