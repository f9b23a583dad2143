/*
 * Event bus: send publishes any object to a broadcast channel, and receive gives each caller its
 * own subscription as a Flow narrowed to one type. The class is its own coroutine scope on the
 * main dispatcher, used only to finish sends that cannot complete at once.
 */
package com.pribelia.base.chat.coroutine

import androidx.annotation.Keep

import javax.inject.Singleton

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

@Singleton
@Keep
class NetAloEvent : CoroutineScope {
    private val job = Job()
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    @ExperimentalCoroutinesApi
    @ObsoleteCoroutinesApi
    val bus: BroadcastChannel<Any> = BroadcastChannel(1)

    @ObsoleteCoroutinesApi
    @FlowPreview
    @ExperimentalCoroutinesApi
    inline fun <reified T> receive(): Flow<T> = bus.openSubscription().consumeAsFlow().filterIsInstance<T>()

    @ObsoleteCoroutinesApi
    @ExperimentalCoroutinesApi
    fun send(event: Any?): Boolean {
        if (event != null) {
            if (!bus.trySend(event).isFailure) {
                return true
            }
            // Buffer is full: deliver later by suspending
            launch { bus.send(event) }
        }
        return false
    }

    /** Posted by a host app when the user opens a chat from its own screens. */
    object OnNetAloClickChat

    /** Posted when an SDK screen is destroyed. */
    object DestroyFragment
}
