package com.pribelia.lite.hilt.executor

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Lets callers pick a dispatcher without depending on Dispatchers directly, so it can be swapped.
 */
interface PostExecutionThread {
    /** [CoroutineDispatcher] for running on the UI thread. */
    val main: CoroutineDispatcher

    /** [CoroutineDispatcher] for running on the Background thread. */
    val io: CoroutineDispatcher

    /** [CoroutineDispatcher] for CPU-bound work. */
    val default: CoroutineDispatcher
}
