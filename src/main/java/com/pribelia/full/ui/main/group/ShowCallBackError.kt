/*
 * Shows the message as a custom error in the add-member layout's error text view.
 */
package com.pribelia.full.ui.main.group

import com.pribelia.full.databinding.ViewNewGroupPopupBinding

internal fun showCallBackError(dialog: CreateGroupDialog, message: String?) {
    val binding = dialog.binding as ViewNewGroupPopupBinding
    dialog.showCustomError(binding.layoutAddMember.tvError, message)
}
