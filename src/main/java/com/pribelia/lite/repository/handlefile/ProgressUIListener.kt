/*
 * The body wrappers call progressChanged, which turns the byte counts into a fraction and passes
 * both to the subclass through onUIProgressChanged.
 */
package com.pribelia.lite.repository.handlefile

/**
 * Progress of a request or response body: the bytes moved so far and the fraction done (0..1;
 * 0 while the length is unknown).
 */
abstract class ProgressUIListener {
    abstract fun onUIProgressChanged(numBytes: Long, progress: Float)

    fun progressChanged(numBytes: Long, totalBytes: Long) {
        // The totalBytes > 0 guard avoids dividing by zero or by the -1 of an unknown length. For
        // example, 512 of 2048 gives 0.25f.
        onUIProgressChanged(numBytes, if (totalBytes > 0) numBytes.toFloat() / totalBytes else 0f)
    }
}
