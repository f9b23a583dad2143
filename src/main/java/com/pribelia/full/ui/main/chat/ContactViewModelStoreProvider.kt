package com.pribelia.full.ui.main.chat

import androidx.fragment.app.Fragment

import kotlin.jvm.functions.Function0

/**
 * Supplies the host activity's ViewModel store.
 */
class ContactViewModelStoreProvider(
    private val fragment: Fragment
) : Function0<Any> {
    /**
     * Using the activity's store shares ViewModels with the activity; this needs an attached
     * fragment.
     */
    override fun invoke(): Any = fragment.requireActivity().viewModelStore
}
