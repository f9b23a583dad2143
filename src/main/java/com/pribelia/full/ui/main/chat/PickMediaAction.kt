/*
 * When invoked, calls the fragment view model's openChooseMediaFragment and always passes true.
 */
package com.pribelia.full.ui.main.chat

internal class PickMediaAction(
    private val fragment: BaseChatFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.openChooseMediaFragment(true)
    }
}
