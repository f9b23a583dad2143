/*
 * Returns the fragment's arguments bundle when invoked, failing fast with IllegalStateException if
 * no arguments were set.
 */
package com.pribelia.full.ui.main.profile

import android.os.Bundle
import androidx.fragment.app.Fragment

internal class NavArgsBundleProvider(
    private val thisFragment: Fragment,
) : () -> Bundle {
    override fun invoke(): Bundle =
        thisFragment.arguments
            ?: throw IllegalStateException("Fragment $thisFragment has null arguments")
}
