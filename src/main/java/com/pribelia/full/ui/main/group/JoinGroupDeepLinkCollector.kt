/*
 * Opens the chat for each group emitted by the deep-link join stream, using the fragment's view
 * model cast to BaseSDKViewModel; null emissions do nothing.
 */
package com.pribelia.full.ui.main.group

import com.pribelia.full.basechat.BaseSDKViewModel
import com.pribelia.lite.entity.ui.group.NeGroup
import kotlinx.coroutines.flow.FlowCollector

class JoinGroupDeepLinkCollector(
    private val fragment: GroupFragment
) : FlowCollector<NeGroup?> {

    override suspend fun emit(value: NeGroup?) {
        value?.let {
            (fragment.viewModel as BaseSDKViewModel).openChat(it, false, true)
        }
    }
}
