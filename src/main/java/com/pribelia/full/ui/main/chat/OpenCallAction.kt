/*
 * Opens a call for the fragment's current group, passing true only when callType equals 2.
 */
package com.pribelia.full.ui.main.chat

internal class OpenCallAction(
    private val fragment: BaseChatFragment,
    private val callType: Int
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        fragment.mainSdkViewModel.openCall(fragment.neGroup, callType == 2)
    }
}
