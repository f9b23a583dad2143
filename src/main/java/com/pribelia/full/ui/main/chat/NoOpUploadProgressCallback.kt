/*
 * Upload-progress callback that ignores all seven of its arguments.
 */
package com.pribelia.full.ui.main.chat

internal val NoOpUploadProgressCallback: (String?, Long, Long, Int?, String?, String?, String?) -> Unit = { _, _, _, _, _, _, _ ->}
