/*
 * Carries the three navigation arguments for the image confirmation screen and rebuilds them from
 * a Bundle. fromBundle reads each key in turn. It throws when uri is absent or null and when
 * useDrawLocation is absent, and uses false when isEditInfo is absent. equals and hashCode both
 * use all three values, so two instances built from the same bundle compare equal.
 */
package com.pribelia.full.ui.main.chat

import android.os.Bundle

import androidx.navigation.NavArgs

class ConfirmImageFragmentArgs(

    val uri: String,

    val useDrawLocation: Boolean,

    val isEditInfo: Boolean = false
) : NavArgs {

    override fun toString(): String {
        return "ConfirmImageFragmentArgs(uri=$uri, useDrawLocation=$useDrawLocation, isEditInfo=$isEditInfo)"
    }

    override fun equals(other: Any?): Boolean {

        if (this === other) return true
        if (other !is ConfirmImageFragmentArgs) return false

        if (uri != other.uri) return false
        if (useDrawLocation != other.useDrawLocation) return false
        if (isEditInfo != other.isEditInfo) return false
        return true

    }

    override fun hashCode(): Int {
        var result = uri.hashCode()
        // Booleans count as 1 or 0. For example, a uri hash h with useDrawLocation true and
        // isEditInfo false gives (31*h + 1) * 31.
        result = 31 * result + (if (useDrawLocation) 1 else 0)
        result = 31 * result + (if (isEditInfo) 1 else 0)
        return result

    }

    companion object {
        /**
         * @return this class instance from bundle
         */
        @JvmStatic
        @Suppress("unused")
        fun fromBundle(bundle: Bundle): ConfirmImageFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = ConfirmImageFragmentArgs::class.java.classLoader
            val __uri: String?
            if (bundle.containsKey("uri")) {
                __uri = bundle.getString("uri")
                // A key can be present while holding null, so containsKey alone does not prove the
                // value is non-null.
                if (__uri == null) {
                    throw IllegalArgumentException("Argument \"uri\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"uri\" is missing and does not have an android:defaultValue")
            }
            val __useDrawLocation: Boolean
            if (bundle.containsKey("useDrawLocation")) {
                __useDrawLocation = bundle.getBoolean("useDrawLocation")
            } else {
                throw IllegalArgumentException("Required argument \"useDrawLocation\" is missing and does not have an android:defaultValue")
            }
            val __isEditInfo: Boolean
            if (bundle.containsKey("isEditInfo")) {
                __isEditInfo = bundle.getBoolean("isEditInfo")
            } else {
                // isEditInfo is the only optional key, and it falls back to the same false as the
                // constructor default.
                __isEditInfo = false
            }
            return ConfirmImageFragmentArgs(__uri, __useDrawLocation, __isEditInfo)
        }
    }
}
