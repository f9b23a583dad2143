/*
 * Returns the hosting activity's ViewModelStore when invoked, so view models are shared with the
 * activity; it throws if the fragment is detached.
 */
package com.pribelia.full.ui.main.profile

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProvider(
    private val thisFragment: Fragment,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore =
        thisFragment.requireActivity()
            .viewModelStore
}
