/*
 * Lazily yields the host activity's ViewModelStore, so ViewModels kept there outlive this
 * fragment; throws IllegalStateException if the fragment is unattached.
 */
package com.pribelia.full.ui.main.group

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
