/*
 * Opens the media chooser through the dialog's view model, passing false.
 */
package com.pribelia.full.ui.main.group

internal class OpenChooseMediaAction(
    private val dialog: CreateGroupDialog
) : () -> Unit {

    override fun invoke() {
        dialog.viewModel.openChooseMediaFragment(false)
    }
}
