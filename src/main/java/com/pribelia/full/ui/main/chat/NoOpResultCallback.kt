/*
 * Result callback that discards its flag and both strings.
 */
package com.pribelia.full.ui.main.chat

internal val NoOpResultCallback: (Boolean, String?, String?) -> Unit = { _, _, _ -> }
