/*
 * Lazily yields the ViewModelStore of whichever owner the producer returns, calling the producer
 * each time.
 */
package com.pribelia.full.ui.main.group

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStoreProducer(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
