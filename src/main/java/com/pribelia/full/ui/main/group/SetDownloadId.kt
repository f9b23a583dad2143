package com.pribelia.full.ui.main.group

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * Forwards each download id it receives to the fragment's setDownloadId.
 */
internal class SetDownloadId(private val fragment: ViewMediaFragment) : Lambda<Unit>(1),
    Function1<String, Unit> {

    override fun invoke(id: String) {
        fragment.downloadId = id
    }
}
