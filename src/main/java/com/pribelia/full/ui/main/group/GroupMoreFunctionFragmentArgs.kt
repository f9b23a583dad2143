/*
 * Builds the typed navigation arguments for the group popup from a Bundle. fromBundle requires the
 * "neGroup" key to be present, though its value may be null. It checks that NeGroup is Parcelable
 * or Serializable before casting the stored value and throws otherwise.
 */
package com.pribelia.full.ui.main.group

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.pribelia.lite.entity.ui.group.NeGroup
import java.io.Serializable

data class GroupMoreFunctionFragmentArgs(
    val neGroup: NeGroup?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GroupMoreFunctionFragmentArgs {
            // Sets the class loader so the bundle can rebuild the NeGroup object it holds.
            bundle.classLoader = GroupMoreFunctionFragmentArgs::class.java.classLoader
            val __neGroup : NeGroup?
            if (bundle.containsKey("neGroup")) {
                if (Parcelable::class.java.isAssignableFrom(NeGroup::class.java) ||
                        Serializable::class.java.isAssignableFrom(NeGroup::class.java)) {
                    __neGroup = bundle.get("neGroup") as NeGroup?
                } else {
                    throw UnsupportedOperationException(NeGroup::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing key fails here, while a present key holding null is accepted.
                throw IllegalArgumentException("Required argument \"neGroup\" is missing and does not have an android:defaultValue")
            }
            return GroupMoreFunctionFragmentArgs(__neGroup)
        }
    }
}
