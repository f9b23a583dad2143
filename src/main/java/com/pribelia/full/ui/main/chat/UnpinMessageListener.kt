/*
 * When a result bundle carries a group under "data", it updates the fragment's pin state from that
 * group and then shows the unpinned snackbar. Without a group, neither happens.
 */
package com.pribelia.full.ui.main.chat

import android.os.Bundle
import com.pribelia.full.R
import com.pribelia.lite.entity.ui.group.NeGroup

class UnpinMessageListener(
    private val fragment: BaseChatFragment
) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        val group = bundle.getParcelable<NeGroup>("data")

        if (group != null) {
            fragment.updatePin(group)
            fragment.showSnackBar(R.string.unpinned_message)
        }
    }
}
