/*
 * Holds the arguments for the add-member dialog and rebuilds them from a navigation Bundle.
 * fromBundle reads each key in turn, requiring a non-null neGroup. It falls back, for the four
 * flags, to the same defaults the constructor declares (false, false, true, false). equals and
 * hashCode cover all five fields, so two argument sets built from the same values compare equal
 * and hash alike.
 */
package com.pribelia.full.ui.main.group

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.pribelia.lite.entity.ui.group.NeGroup
import java.io.Serializable

class AddMemberDialogArgs(
    val neGroup: NeGroup,
    val isChangeOwner: Boolean = false,
    val willLeaveGroup: Boolean = false,
    val isBackToInfo: Boolean = true,
    val isAddAdmin: Boolean = false
) : NavArgs {

    override fun toString(): String {
        return "AddMemberDialogArgs(neGroup=$neGroup, isChangeOwner=$isChangeOwner, willLeaveGroup=$willLeaveGroup, isBackToInfo=$isBackToInfo, isAddAdmin=$isAddAdmin)"
    }

    /**
     * Compares the five fields in declaration order and returns false at the first one that
     * differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddMemberDialogArgs) return false

        if (neGroup != other.neGroup) return false
        if (isChangeOwner != other.isChangeOwner) return false
        if (willLeaveGroup != other.willLeaveGroup) return false
        if (isBackToInfo != other.isBackToInfo) return false
        if (isAddAdmin != other.isAddAdmin) return false

        return true
    }

    override fun hashCode(): Int {
        var result = neGroup.hashCode()
        // Each step multiplies by 31 and adds the flag as 0 or 1; with all flags false the result
        // is neGroup.hashCode() times 31^4, wrapping on Int overflow.
        result = 31 * result + (if (isChangeOwner) 1 else 0)
        result = 31 * result + (if (willLeaveGroup) 1 else 0)
        result = 31 * result + (if (isBackToInfo) 1 else 0)
        result = 31 * result + (if (isAddAdmin) 1 else 0)
        return result
    }

    @Suppress("DEPRECATION")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddMemberDialogArgs {
            // The class loader is set before any read so the bundle can resolve NeGroup's class
            // when it unmarshals the stored value.
            bundle.classLoader = AddMemberDialogArgs::class.java.classLoader
            val __neGroup : NeGroup?
            if (bundle.containsKey("neGroup")) {
                // A NeGroup that is neither Parcelable nor Serializable fails here with
                // UnsupportedOperationException before any read is attempted.
                if (Parcelable::class.java.isAssignableFrom(NeGroup::class.java) ||
                    Serializable::class.java.isAssignableFrom(NeGroup::class.java)
                ) {
                    // The untyped get accepts either kind of stored value; a value of some other
                    // type makes the cast throw ClassCastException.
                    __neGroup = bundle.get("neGroup") as NeGroup?
                } else {
                    throw UnsupportedOperationException(NeGroup::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected, just like a missing key,
                // because neGroup has no default.
                if (__neGroup == null) {
                    throw IllegalArgumentException("Argument \"neGroup\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"neGroup\" is missing and does not have an android:defaultValue")
            }
            // Each flag takes its default only when the key is absent; a present key is read with
            // getBoolean.
            val __isChangeOwner : Boolean
            if (bundle.containsKey("isChangeOwner")) {
                __isChangeOwner = bundle.getBoolean("isChangeOwner")
            } else {
                __isChangeOwner = false
            }
            val __willLeaveGroup : Boolean
            if (bundle.containsKey("willLeaveGroup")) {
                __willLeaveGroup = bundle.getBoolean("willLeaveGroup")
            } else {
                __willLeaveGroup = false
            }
            val __isBackToInfo : Boolean
            if (bundle.containsKey("isBackToInfo")) {
                __isBackToInfo = bundle.getBoolean("isBackToInfo")
            } else {
                // isBackToInfo is the only flag that defaults to true, so a bundle without the key
                // yields true, matching the constructor.
                __isBackToInfo = true
            }
            val __isAddAdmin : Boolean
            if (bundle.containsKey("isAddAdmin")) {
                __isAddAdmin = bundle.getBoolean("isAddAdmin")
            } else {
                __isAddAdmin = false
            }
            return AddMemberDialogArgs(
                __neGroup,
                __isChangeOwner,
                __willLeaveGroup,
                __isBackToInfo,
                __isAddAdmin
            )
        }
    }
}
