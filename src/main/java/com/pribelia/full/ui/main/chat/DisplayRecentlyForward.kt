/*
 * Shows the recent forward targets in the adapter, switching to the main dispatcher for the UI
 * update.
 */
package com.pribelia.full.ui.main.chat

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ForwardMessageDialog.displayRecentlyForward() = withContext(Dispatchers.Main) {
    forwardMessageAdapter.display(neForwardItemsRecently)
}
