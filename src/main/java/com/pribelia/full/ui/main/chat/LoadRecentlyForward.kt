/*
 * Rebuilds the recent-forward list from the view model's groups, wrapping each group as a forward
 * item, then displays it.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.lite.entity.ui.message.NeForwardMessage

internal suspend fun ForwardMessageDialog.loadRecentlyForward() {
    val groups = viewModel.getListGroup()

    neForwardItemsRecently.clear()

    groups.map { neForwardItemsRecently.add(NeForwardMessage(type = 2, neGroup = it)) }

    displayRecentlyForward()
}
