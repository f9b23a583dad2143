package com.pribelia.full.ui.main.chat

import androidx.fragment.app.Fragment

import kotlin.jvm.functions.Function0

/**
 * Supplies the host activity's default ViewModel factory.
 */
class StickersViewModelFactoryProvider(
    private val fragment: Fragment
) : Function0<Any> {
    /**
     * Throws IllegalStateException if called before attach or after detach.
     */
    override fun invoke(): Any = fragment.requireActivity().defaultViewModelProviderFactory
}
