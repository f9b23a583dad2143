/*
 * Takes an updated group from a result bundle and applies it only if its id matches the fragment's
 * current group.
 */
package com.pribelia.full.ui.main.chat

import android.os.Bundle
import com.pribelia.lite.entity.ui.group.NeGroup

class PinnedMessageUpdateListener(
    private val fragment: BaseChatFragment
) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        val group = bundle.getParcelable<NeGroup>("data")

        if (group != null) {
            if (fragment.neGroup.id == group.id) {
                fragment.neGroup = group
                // Only the last pinned entry is shown; a null or empty pin list leaves the
                // displayed pin as it is.
                group.pinListMessage?.lastOrNull()?.let {
                    fragment.setPinMessage(it)
                }
            }
        }
    }
}
