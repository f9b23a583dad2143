/*
 * Returns the host activity's ViewModelStore on each call; requireActivity throws while the
 * fragment is detached.
 */
package com.pribelia.full.ui.main.chat

import androidx.fragment.app.Fragment

class ActivityViewModelStoreProvider(
    private val fragment: Fragment
) : (() -> Any) {
    override fun invoke(): Any {
        return fragment.requireActivity().viewModelStore
    }
}
