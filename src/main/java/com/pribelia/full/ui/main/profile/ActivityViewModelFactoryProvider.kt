/*
 * Supplies the hosting activity's default ViewModel factory when invoked, so a fragment can build
 * view models scoped to its activity; it throws if the fragment is not attached.
 */
package com.pribelia.full.ui.main.profile

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactoryProvider(
    private val thisFragment: Fragment,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        thisFragment.requireActivity()
            .defaultViewModelProviderFactory
}
