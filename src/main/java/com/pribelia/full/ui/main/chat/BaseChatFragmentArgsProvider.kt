/*
 * Reads fragment.arguments at each invoke rather than once, so arguments set after this object was
 * made are still seen; the returned Bundle can go to BaseChatFragmentArgs.fromBundle.
 */
package com.pribelia.full.ui.main.chat

import android.os.Bundle

import androidx.fragment.app.Fragment

import kotlin.jvm.functions.Function0

/**
 * Supplies the fragment's navigation arguments, failing when there are none.
 */
class BaseChatFragmentArgsProvider(
    private val fragment: Fragment
) : Function0<Bundle> {
    /**
     * Navigation arguments are required here; a fragment created without a bundle fails at first
     * access.
     */
    override fun invoke(): Bundle {
        val result = fragment.arguments
        if (result != null) return result
        throw IllegalStateException("Fragment ${fragment} has null arguments")
    }
}
