/*
 * Shows an error dialog with the given message, or with a fixed add-administrator error text when
 * the message is null.
 */
package com.pribelia.full.ui.main.group

import com.pribelia.full.R
import com.pribelia.full.utils.DialogUtil

internal class AddMemberDialogOnError(private val dialog: AddMemberDialog) : (String?) -> Unit {
    public override fun invoke(message: String?) {
        if (message == null) {
            DialogUtil.showError(dialog.requireContext(), R.string.text_error_add_administrator, R.string.title_error)
        } else {
            DialogUtil.showError(dialog.requireContext(), message, R.string.title_error)
        }
    }
}
