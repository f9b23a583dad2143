/*
 * Returns the view model store of the activity hosting the fragment, fetched anew on every call.
 */
package com.pribelia.full.ui.main.group

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the host activity's store, so the view model is shared with the activity.
 */
class SecondActivityViewModelStoreProvider(private val fragment: Fragment) :
    Function0<ViewModelStore> {

    /**
     * requireActivity throws IllegalStateException if this runs while the fragment is detached.
     */
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
