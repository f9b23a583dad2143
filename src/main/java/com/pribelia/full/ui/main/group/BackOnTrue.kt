/*
 * Confirmation callback that calls viewModel.onBack only when given true.
 */
package com.pribelia.full.ui.main.group

class BackOnTrue(private val fragment: ChatInfoFragment): (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        if (confirmed) fragment.viewModel.onBack()
    }
}
