/*
 * Compress-progress callback that ignores all six of its arguments.
 */
package com.pribelia.full.ui.main.chat

internal val NoOpCompressProgressCallback: (String?, Int, Int?, String?, String?, String?) -> Unit = { _, _, _, _, _, _ -> }
