package com.pribelia.full.ui.main.group

import androidx.fragment.app.Fragment

class ActivityViewModelStoreProvider(
    private val fragment: Fragment
) : () -> Any {

    /**
     * Returns the activity's store so the view model is shared across fragments of that activity.
     */
    override fun invoke(): Any {
        return fragment.requireActivity().viewModelStore
    }
}
