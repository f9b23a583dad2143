/*
 * Hands out one MutableLiveData per string key from a single shared instance.
 */
package com.pribelia.full.ui.main.chat.viewholder

import androidx.lifecycle.MutableLiveData

/**
 * Process-wide bus of LiveData channels; with(key) always returns the same channel for one key, so
 * a value set by a view holder reaches whoever observes that key.
 */
class LiveDataBus private constructor() {

    /**
     * Channels are created on first request and never removed.
     */
    private val channels = HashMap<String, MutableLiveData<Any?>>()

    /**
     * Synchronized because HashMap is not thread-safe; getOrPut creates at most one channel per
     * key.
     */
    @Synchronized
    fun with(key: String): MutableLiveData<Any?> = channels.getOrPut(key) { MutableLiveData() }

    companion object {
        private val instance = LiveDataBus()

        fun get(): LiveDataBus = instance
    }
}
