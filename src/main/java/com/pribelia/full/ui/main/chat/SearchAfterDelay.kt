/*
 * Debounces search: waits 500 ms, drops the search if the watcher's text changed meanwhile, then
 * filters the selected tab.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.base.chat.logger.Logger

import kotlinx.coroutines.delay

internal suspend fun ForwardMessageDialog.searchAfterDelay(
    search: String,
    searchTextWatcher: SearchTextWatcher,
    filterTabRecently: (String) -> Unit,
    filterTabAllContact: (String) -> Unit
) {
    delay(500L)

    // A newer text change replaced this search while waiting
    if (search != searchTextWatcher.searchFor) return

    Logger.d("__ForwardMessage Search = $search")

    // A tabSelect of 0 filters the recent tab and 1 the all-contact tab; any other value does
    // nothing.
    when (tabSelect) {
        0 -> {
            Logger.d("__ForwardMessage Search 00000 = ")
            filterTabRecently.invoke(search)
        }

        1 -> {
            Logger.d("__ForwardMessage Search 11111 = ")
            filterTabAllContact.invoke(search)
        }

        else -> {
        }
    }
}
