/*
 * Wraps a response body so that reads from source() go through a counting source that reports each
 * chunk. The wrapper is built lazily and only once, so every caller of source() shares the same
 * stream and the same count.
 */
package com.pribelia.lite.repository.handlefile

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.buffer

/**
 * A response body that reports each chunk read from the network to [listener].
 */
class ProgressResponseBody(
    private val responseBody: ResponseBody,
    private val listener: ProgressUIListener
) : ResponseBody() {

    private val source: BufferedSource by lazy {
        object : ForwardingSource(responseBody.source()) {
            var read = 0L
            override fun read(sink: Buffer, byteCount: Long): Long {
                val count = super.read(sink, byteCount)
                // A return of -1 marks the end of the stream and is not added to the count. With
                // the total from contentLength(), 4096 of 16384 bytes reaches the listener as
                // 0.25.
                if (count != -1L) {
                    read += count
                    listener.progressChanged(read, contentLength())
                }
                return count
            }
        }.buffer()
    }

    override fun contentType(): MediaType? = responseBody.contentType()

    /**
     * This returns -1 when the length is unknown, and ProgressUIListener then reports a fraction
     * of 0.
     */
    override fun contentLength(): Long = responseBody.contentLength()

    override fun source(): BufferedSource = source
}
