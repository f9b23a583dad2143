/*
 * Rebuilds the member list dialog's arguments from a navigation Bundle. fromBundle reads the
 * group, the leader id and the admin-list flag and packs them into this immutable data class. The
 * group is required and must be non-null. The other two values fall back to the same defaults as
 * the constructor when their keys are absent.
 */
package com.pribelia.full.ui.main.group

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.pribelia.lite.entity.ui.group.NeGroup
import java.io.Serializable

data class MemberListDialogArgs(
    val neGroup: NeGroup,
    val leaderId: Long = 0,
    val isAdminList: Boolean = false,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MemberListDialogArgs {
            // Sets the Bundle's class loader before any read so that the stored NeGroup can be
            // restored with this app's classes.
            bundle.classLoader = MemberListDialogArgs::class.java.classLoader
            val __neGroup : NeGroup?
            if (bundle.containsKey("neGroup")) {
                // The check is on the NeGroup class, not on the stored value, so every call in a
                // given build takes the same branch.
                if (Parcelable::class.java.isAssignableFrom(NeGroup::class.java) || Serializable::class.java.isAssignableFrom(
                        NeGroup::class.java
                    )) {
                    __neGroup = bundle.get("neGroup") as NeGroup?
                } else {
                    throw UnsupportedOperationException(NeGroup::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"neGroup\" is missing and does not have an android:defaultValue")
            }
            // A key that is present but holds null passes the checks above and is rejected here,
            // because neGroup is non-nullable.
            if (__neGroup == null) {
                throw IllegalArgumentException("Argument \"neGroup\" is marked as non-null but was passed a null value.")
            }
            val __leaderId : Long
            // Absent keys give 0 and false. For example, a Bundle holding only neGroup yields
            // MemberListDialogArgs(group, 0, false).
            if (bundle.containsKey("leaderId")) {
                __leaderId = bundle.getLong("leaderId")
            } else {
                __leaderId = 0
            }
            val __isAdminList : Boolean
            if (bundle.containsKey("isAdminList")) {
                __isAdminList = bundle.getBoolean("isAdminList")
            } else {
                __isAdminList = false
            }
            return MemberListDialogArgs(__neGroup, __leaderId, __isAdminList)
        }
    }
}
