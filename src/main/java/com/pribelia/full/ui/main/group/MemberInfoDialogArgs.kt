/*
 * Holds the member info dialog's two navigation arguments and rebuilds them from a Bundle.
 * fromBundle requires both keys to be present. neUser must also be non-null, while neGroup may
 * hold null. A missing key, or a null neUser, throws IllegalArgumentException. Before reading a
 * value, its type is checked for Parcelable or Serializable, and a type that is neither throws
 * UnsupportedOperationException.
 */
package com.pribelia.full.ui.main.group

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.entity.ui.user.NeUser
import java.io.Serializable

data class MemberInfoDialogArgs(
    val neUser: NeUser,
    val neGroup: NeGroup?
) : NavArgs {
    
    companion object {
        
        @JvmStatic
        fun fromBundle(bundle: Bundle): MemberInfoDialogArgs {
            // Sets the class loader before any read, so that the app's own Parcelable classes can
            // be unmarshalled from the bundle.
            bundle.classLoader = MemberInfoDialogArgs::class.java.classLoader
            val __neUser : NeUser?
            if (bundle.containsKey("neUser")) {
                if (Parcelable::class.java.isAssignableFrom(NeUser::class.java) ||
                        Serializable::class.java.isAssignableFrom(NeUser::class.java)) {
                    // A value of some other type stored under this key fails the cast with
                    // ClassCastException.
                    __neUser = bundle.get("neUser") as NeUser?
                } else {
                    throw UnsupportedOperationException(NeUser::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__neUser == null) {
                    throw IllegalArgumentException("Argument \"neUser\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"neUser\" is missing and does not have an android:defaultValue")
            }
            val __neGroup : NeGroup?
            if (bundle.containsKey("neGroup")) {
                if (Parcelable::class.java.isAssignableFrom(NeGroup::class.java) ||
                        Serializable::class.java.isAssignableFrom(NeGroup::class.java)) {
                    // A present key holding null is accepted and gives a null neGroup. Only an
                    // absent key is an error.
                    __neGroup = bundle.get("neGroup") as NeGroup?
                } else {
                    throw UnsupportedOperationException(NeGroup::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"neGroup\" is missing and does not have an android:defaultValue")
            }
            return MemberInfoDialogArgs(__neUser, __neGroup)
        }
    }
}
