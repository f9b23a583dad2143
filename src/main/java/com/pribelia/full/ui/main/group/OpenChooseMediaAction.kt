package com.pribelia.full.ui.main.group

internal class OpenChooseMediaAction(
    private val dialog: CreateGroupDialog
) : () -> Unit {

    /**
     * Casts the dialog's view model; fails if it is not a GroupViewModel.
     */
    override fun invoke() {
        (dialog.viewModel as GroupViewModel).openChooseMediaFragment(false)
    }
}
