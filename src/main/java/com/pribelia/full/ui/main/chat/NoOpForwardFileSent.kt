/*
 * A singleton with no state, so one instance serves every caller; the file path, size, expiry,
 * key, type and name are all discarded.
 */
package com.pribelia.full.ui.main.chat

/**
 * Does nothing on purpose; passed where a six-argument send callback is required but no result is
 * needed.
 */
internal object NoOpForwardFileSent : ((String, Int, Int?, String?, String, String?) -> Unit)  {
    override fun invoke(filePath: String, fileSizeInByte: Int, fileExpire: Int?, key: String?, type: String, fileName: String?) {
    }
}
