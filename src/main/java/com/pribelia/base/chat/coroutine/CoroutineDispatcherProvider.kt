/*
 * Hands out the four coroutine dispatchers, so code can take them as a dependency instead of
 * naming Dispatchers directly.
 */
package com.pribelia.base.chat.coroutine

import kotlinx.coroutines.CoroutineDispatcher

interface CoroutineDispatcherProvider {
    fun main(): CoroutineDispatcher
    fun default(): CoroutineDispatcher
    fun io(): CoroutineDispatcher
    fun unconfined(): CoroutineDispatcher
}
