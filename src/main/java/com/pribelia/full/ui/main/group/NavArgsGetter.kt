/*
 * Supplies a fragment's argument Bundle each time it is invoked, and throws IllegalStateException
 * when the fragment has no arguments set.
 */
package com.pribelia.full.ui.main.group

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class NavArgsGetter(private val navArgs: Fragment) : Lambda<Bundle>(0), Function0<Bundle> {

    override fun invoke(): Bundle {
        return navArgs.arguments ?: throw IllegalStateException("Fragment $navArgs has null arguments")
    }
}
