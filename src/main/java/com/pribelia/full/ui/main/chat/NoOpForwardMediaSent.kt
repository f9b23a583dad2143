/*
 * One shared, stateless instance; the path, dimensions, duration and the remaining strings reach
 * the body and are discarded.
 */
package com.pribelia.full.ui.main.chat

/**
 * Does nothing on purpose; fills a seven-argument send callback slot whose result is ignored.
 */
internal object NoOpForwardMediaSent : ((String, Long, Long, Int?, String, String, String?) -> Unit) {
    override fun invoke(filePath: String, width: Long, height: Long, duration: Int?, type: String, value: String, fileName: String?) {
    }
}
