/*
 * Holds the arguments of the create-group dialog and rebuilds them from a navigation Bundle. The
 * neUser key must be present, though its value may be null; isChannel falls back to false.
 * Equality and hashing cover both fields.
 */
package com.pribelia.full.ui.main.group

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.pribelia.lite.entity.ui.user.NeUser
import java.io.Serializable
import kotlin.jvm.JvmStatic

class CreateGroupDialogArgs(
    val neUser: NeUser?,
    val isChannel: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CreateGroupDialogArgs {
            // The class loader is set so the stored NeUser value can be read back from the bundle.
            bundle.setClassLoader(CreateGroupDialogArgs::class.java.classLoader)
            val __neUser : NeUser?
            if (bundle.containsKey("neUser")) {
                // Reading proceeds only if NeUser is Parcelable or Serializable; otherwise an
                // UnsupportedOperationException is thrown even though the key exists.
                if (Parcelable::class.java.isAssignableFrom(NeUser::class.java) ||
                        Serializable::class.java.isAssignableFrom(NeUser::class.java)) {
                    __neUser = bundle.get("neUser") as NeUser?
                } else {
                    throw UnsupportedOperationException(NeUser::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"neUser\" is missing and does not have an android:defaultValue")
            }
            val __isChannel : Boolean
            if (bundle.containsKey("isChannel")) {
                __isChannel = bundle.getBoolean("isChannel")
            } else {
                __isChannel = false
            }
            return CreateGroupDialogArgs(__neUser, __isChannel)
        }
    }
    override fun equals(o: Any?): Boolean {
        if (this === o)
            return true
        if (o !is CreateGroupDialogArgs) {
            return false
        }
        if (neUser != o.neUser) {
            return false
        }
        if (isChannel != o.isChannel) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result : Int = neUser?.hashCode() ?: 0
        // With a null neUser and isChannel true the result is 31 * 0 + 1 = 1.
        result = 31 * result + if(isChannel) 1 else 0
        return result
    }

    override fun toString(): String {
        return "CreateGroupDialogArgs("  + "neUser=" + neUser  + ", isChannel=" + isChannel  +
                ")"
    }

}
