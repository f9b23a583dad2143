/*
 * Callback that shows each received integer as download progress text in the fragment's
 * downloading label.
 */
package com.pribelia.full.ui.main.group

import com.pribelia.full.databinding.FragmentViewPhotoBinding
import kotlin.jvm.functions.Function1

internal class ShowDownloadProgress(private val fragment: ViewMediaFragment) : (Int) -> Unit {

    override fun invoke(percent: Int) {
        // The cast throws ClassCastException if the fragment's binding is any other binding type.
        val binding = fragment.binding as FragmentViewPhotoBinding
        // For example, 42 is shown as "42 %", with a space before the percent sign.
        binding.tvDownloading.text = "$percent %"
    }
}
