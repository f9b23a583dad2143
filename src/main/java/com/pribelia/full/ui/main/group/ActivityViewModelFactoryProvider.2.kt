package com.pribelia.full.ui.main.group

import androidx.fragment.app.Fragment

class ActivityViewModelFactoryProvider(
    private val fragment: Fragment
) : () -> Any {

    /**
     * Supplies the activity's default factory to match the activity-scoped store.
     */
    override fun invoke(): Any {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
