/*
 * Supplies the fragment's argument Bundle when invoked, throwing IllegalStateException if none
 * were set.
 */
package com.pribelia.full.ui.main.chat

import android.os.Bundle
import androidx.fragment.app.Fragment

class ForwardMessageDialogArgsBundleProducer(private val fragment: Fragment) :
    Function0<Bundle> {
    override fun invoke(): Bundle {
        val args = fragment.arguments
        return args
            ?: throw IllegalStateException("Fragment " + fragment + " has null arguments")
    }
}
