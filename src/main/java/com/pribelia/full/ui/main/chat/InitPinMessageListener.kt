/*
 * Hands the group found under "data" in a result bundle to the fragment's pinned-message setup,
 * and ignores bundles without one.
 */
package com.pribelia.full.ui.main.chat

import android.os.Bundle
import com.pribelia.lite.entity.ui.group.NeGroup

class InitPinMessageListener(
    private val fragment: BaseChatFragment
) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        val group = bundle.getParcelable<NeGroup>("data")

        if (group != null) {
            fragment.initPinMessage(group)
        }
    }
}
