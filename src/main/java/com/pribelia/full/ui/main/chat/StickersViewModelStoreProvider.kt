package com.pribelia.full.ui.main.chat

import androidx.fragment.app.Fragment

import kotlin.jvm.functions.Function0

/**
 * Supplies the host activity's ViewModel store.
 */
class StickersViewModelStoreProvider(
    private val fragment: Fragment
) : Function0<Any> {
    /**
     * Activity-scoped store, so ViewModels outlive this fragment; call only when attached.
     */
    override fun invoke(): Any = fragment.requireActivity().viewModelStore
}
