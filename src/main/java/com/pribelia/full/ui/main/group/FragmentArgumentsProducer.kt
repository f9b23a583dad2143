/*
 * Lazily yields the fragment's arguments Bundle, failing fast with IllegalStateException when the
 * fragment was created without arguments.
 */
package com.pribelia.full.ui.main.group

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgumentsProducer(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle = (fragment.arguments
        ?: throw IllegalStateException("Fragment $fragment has null arguments"))
}
