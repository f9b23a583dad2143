/*
 * Returns the host activity's ViewModelStore when invoked, scoping ViewModels to that activity.
 */
package com.pribelia.full.ui.main.chat

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class SecondActivityViewModelStoreProducer(private val fragment: Fragment) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // Throws if the fragment is not attached.
        return fragment.requireActivity().viewModelStore
    }
}
