/*
 * Shows or hides the dialog's empty-state container and binds its button to open the add-contact
 * dialog.
 */
package com.pribelia.full.ui.main.group

import android.view.View
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.full.databinding.ViewNewGroupPopupBinding

internal class EmptyStateVisibility(
    private val dialog: CreateGroupDialog
) : (Boolean) -> Unit {

    override fun invoke(visible: Boolean) {
        // The cast requires the dialog's binding to be a ViewNewGroupPopupBinding.
        val binding = dialog.binding as ViewNewGroupPopupBinding
        binding.layoutEmpty.ctlEmptyContainer.visibility = if (visible) View.VISIBLE else View.GONE
        // The button is bound on every call, whether the container is being shown or hidden.
        binding.layoutEmpty.btnEmpty.clickDebounce {
            dialog.viewModel.showAddContactDialog()
        }
    }
}
