/*
 * Filters recent conversations by unaccented name, matching a type 2 group on its own name and any
 * other group on its owner's name. Shows the result on the main thread.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.base.chat.util.unAccentText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ForwardMessageDialog.filterTabRecently(filterBy: String) = neForwardItemsRecently.filter {
    if (it.neGroup?.type == 2) {
        it.neGroup?.getDisplayName?.let { name -> name.unAccentText().contains(filterBy) } ?: false
    } else {
        it.neGroup?.owner?.getDisplayName?.let { name -> name.unAccentText().contains(filterBy) } ?: false
    }
}.let {
    withContext(Dispatchers.Main) {
        forwardMessageAdapter.display(it)
    }
}
