/*
 * Rebuilds the move-member dialog's arguments from a navigation Bundle and requires the neGroup
 * key to be present. Unlike the member list arguments, the value itself may be null and is passed
 * through unchanged.
 */
package com.pribelia.full.ui.main.group

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.pribelia.lite.entity.ui.group.NeGroup
import java.io.Serializable

data class MoveMemberDialogArgs(
    val neGroup: NeGroup?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MoveMemberDialogArgs {
            // Set first so that the stored group is restored with this app's class loader.
            bundle.classLoader = MoveMemberDialogArgs::class.java.classLoader
            val __neGroup : NeGroup?
            if (bundle.containsKey("neGroup")) {
                if (Parcelable::class.java.isAssignableFrom(NeGroup::class.java) || Serializable::class.java.isAssignableFrom(
                        NeGroup::class.java
                    )) {
                    __neGroup = bundle.get("neGroup") as NeGroup?
                } else {
                    throw UnsupportedOperationException(NeGroup::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // Only a missing key throws. A key mapped to null yields
                // MoveMemberDialogArgs(null).
                throw IllegalArgumentException("Required argument \"neGroup\" is missing and does not have an android:defaultValue")
            }
            return MoveMemberDialogArgs(__neGroup)
        }
    }
}
