/*
 * Lazily yields the host activity's default ViewModel factory, so ViewModels can be shared with
 * the activity; calling it before the fragment is attached throws IllegalStateException.
 */
package com.pribelia.full.ui.main.group

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityDefaultFactoryProducer(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
