/*
 * Shows or hides the dialog's empty-state container and sets its button to open invite-friend
 * through the view model.
 */
package com.pribelia.full.ui.main.group

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import com.pribelia.base.chat.binding.clickDebounce

internal class AddMemberDialogEmptyState(private val dialog: AddMemberDialog) : (Boolean) -> Unit {
    public override fun invoke(isShow: Boolean) {
        val ctlEmptyContainer: View = dialog.binding.layoutEmpty.ctlEmptyContainer
        // 0 and 8 are View.VISIBLE and View.GONE, so the hidden container takes no layout space.
        ctlEmptyContainer.visibility = if (isShow) 0 else 8
        val btnEmpty: AppCompatButton = dialog.binding.layoutEmpty.btnEmpty
        btnEmpty.clickDebounce { dialog.viewModel.showInviteFriend() }
    }
}
