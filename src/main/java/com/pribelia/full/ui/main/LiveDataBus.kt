package com.pribelia.full.ui.main

import androidx.lifecycle.MutableLiveData

/**
 * One LiveData per key (e.g. EventBus.DELETE_MESSAGE), shared app-wide, so a list item can hand a
 * value to whichever screen observes that key.
 */
class LiveDataBus private constructor() {
    private val buses = HashMap<String, MutableLiveData<Any?>>()

    @Synchronized
    fun with(key: String): MutableLiveData<Any?> = buses.getOrPut(key) { MutableLiveData() }

    companion object {
        private val instance = LiveDataBus()

        fun get(): LiveDataBus = instance
    }
}
