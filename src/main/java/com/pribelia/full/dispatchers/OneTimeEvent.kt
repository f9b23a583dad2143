package com.pribelia.full.dispatchers

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Holds a value that is handed out once; every later consume call gets null and skips the
 * callback.
 */
class OneTimeEvent<T> (private val value: T) {
    private val isConsumed = AtomicBoolean(false)

    fun consume(function: (T) -> Unit): T? {
        // compareAndSet lets only the first caller, even across threads, flip the flag and receive
        // the value.
        val temp = if (isConsumed.compareAndSet(false, true)) value
        else null
        temp?.let{
            function(it)
        }
        return temp
    }
}
