/*
 * Callback that stores each received string into the given fragment's downloadId property.
 */
package com.pribelia.full.ui.main.group

import kotlin.jvm.functions.Function1

internal class SetDownloadId(private val fragment: ViewMediaFragment) : (String) -> Unit {

    override fun invoke(id: String) {
        fragment.downloadId = id
    }
}
