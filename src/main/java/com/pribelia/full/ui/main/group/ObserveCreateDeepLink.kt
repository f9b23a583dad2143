/*
 * Collects deep-link events: non-empty links are copied to the clipboard with the group type,
 * empty ones call noticeNoDeepLink, null is ignored.
 */
package com.pribelia.full.ui.main.group

import com.pribelia.lite.util.AppUtils
import kotlinx.coroutines.flow.collect

suspend fun ChatInfoFragment.observeCreateDeepLink() {
    mainSdkViewModel.createDeepLink.events.collect {
        if (it != null) {
            if (it.isNotEmpty())
                AppUtils.copyTextToClipboard(requireContext(), neGroup.type, it)
            else if (it.isEmpty())
                noticeNoDeepLink()
        }
    }
}
