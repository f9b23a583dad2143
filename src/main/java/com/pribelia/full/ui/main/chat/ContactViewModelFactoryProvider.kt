package com.pribelia.full.ui.main.chat

import androidx.fragment.app.Fragment

import kotlin.jvm.functions.Function0

/**
 * Supplies the host activity's default ViewModel factory.
 */
class ContactViewModelFactoryProvider(
    private val fragment: Fragment
) : Function0<Any> {
    /**
     * Throws unless attached; the factory belongs to the activity, not this fragment.
     */
    override fun invoke(): Any = fragment.requireActivity().defaultViewModelProviderFactory
}
