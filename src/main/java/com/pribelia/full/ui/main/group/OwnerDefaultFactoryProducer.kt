/*
 * Chooses a ViewModel factory for a given owner: the owner's own default factory when it offers
 * one, otherwise the fragment's default factory.
 */
package com.pribelia.full.ui.main.group

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class OwnerDefaultFactoryProducer(private val ownerProducer: () -> ViewModelStoreOwner, private val fragment: Fragment)
    : () -> ViewModelProvider.Factory {
    /**
     * ownerProducer is called on every invocation, so the owner is resolved at the moment the
     * factory is needed.
     */
    override fun invoke(): ViewModelProvider.Factory =
        (ownerProducer() as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
}
