/*
 * Wraps a request body so that its bytes pass through a counting sink on their way to OkHttp's
 * sink. The content type and length come from the wrapped body unchanged.
 */
package com.pribelia.lite.repository.handlefile

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer

/**
 * A request body that reports each chunk written to the network to [listener].
 */
class ProgressRequestBody(
    private val requestBody: RequestBody,
    private val listener: ProgressUIListener
) : RequestBody() {

    override fun contentType(): MediaType? = requestBody.contentType()

    override fun contentLength(): Long = requestBody.contentLength()

    override fun writeTo(sink: BufferedSink) {
        // The length is read once per write. An unknown length (-1) makes the listener report a
        // fraction of 0.
        val total = contentLength()
        // A new counter is made on every writeTo call, so a repeated write starts counting from 0
        // again.
        val counting = object : ForwardingSink(sink) {
            var written = 0L
            override fun write(source: Buffer, byteCount: Long) {
                super.write(source, byteCount)
                written += byteCount
                // This runs after the chunk has gone to the underlying sink and passes the running
                // total; for example, 8192 of 32768 bytes gives 0.25.
                listener.progressChanged(written, total)
            }
        }.buffer()
        requestBody.writeTo(counting)
        // buffer() holds the last bytes back until they are flushed. Without this flush, those
        // bytes and their final progress report would not reach the network.
        counting.flush()
    }
}
