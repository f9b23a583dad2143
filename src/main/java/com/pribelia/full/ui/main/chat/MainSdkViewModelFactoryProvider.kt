package com.pribelia.full.ui.main.chat

import androidx.fragment.app.Fragment

import kotlin.jvm.functions.Function0

/**
 * Supplies the host activity's default ViewModel factory.
 */
class MainSdkViewModelFactoryProvider(
    private val fragment: Fragment
) : Function0<Any> {
    /**
     * requireActivity throws if the fragment is not attached, so call this only after attachment.
     */
    override fun invoke(): Any = fragment.requireActivity().defaultViewModelProviderFactory
}
