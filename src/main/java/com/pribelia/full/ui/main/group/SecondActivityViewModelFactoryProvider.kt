/*
 * Returns the default view model factory of the activity hosting the given fragment, looked up
 * again each time it is invoked, so a view model can be built in the activity's scope.
 */
package com.pribelia.full.ui.main.group

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class SecondActivityViewModelFactoryProvider(private val fragment: Fragment) :
    Function0<ViewModelProvider.Factory> {

    /**
     * Read lazily, since requireActivity throws before the fragment is attached.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
