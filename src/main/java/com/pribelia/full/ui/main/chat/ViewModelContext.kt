/*
 * Adds the dispatcher to viewModelScope's context, replacing the scope's own dispatcher; the
 * scope's Job stays, so work is tied to the view model.
 */
package com.pribelia.full.ui.main.chat

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher

fun ChatViewModel.viewModelContext(dispatcher: CoroutineDispatcher) = viewModelScope.coroutineContext + dispatcher
