/*
 * Rebuilds the add-contact dialog's arguments from a navigation Bundle, reading the same four keys
 * that the AddContactPhone directions in this package write. fromBundle requires the neUser and
 * className keys to be present, though either stored value may be null. When the isChat or
 * isAddFromUserInfo key is absent, that flag falls back to false.
 */
package com.pribelia.full.ui.main.contact

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.pribelia.lite.entity.ui.user.NeUser
import java.io.Serializable

data class AddContactDialogArgs(
    val neUser : NeUser?,
    val className : String?,
    val isChat : Boolean = false,
    val isAddFromUserInfo : Boolean = false
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddContactDialogArgs {
            // Set before any value is read, so the parcelled NeUser class can be resolved when it
            // is unmarshalled.
            bundle.classLoader = AddContactDialogArgs::class.java.classLoader
            if (!bundle.containsKey("neUser")) {
                throw java.lang.IllegalArgumentException("Required argument \"neUser\" is missing and does not have an android:defaultValue")
            } else if (!Parcelable::class.java.isAssignableFrom(NeUser::class.java) && !Serializable::class.java.isAssignableFrom(NeUser::class.java)) {
                throw java.lang.UnsupportedOperationException(NeUser::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            } else {
                // Only the presence of the key was checked, so a key stored with a null value
                // yields a null neUser here.
                val neUser : NeUser? = bundle.get("neUser") as NeUser?
                val isChat : Boolean = if (bundle.containsKey("isChat")) {
                    bundle.getBoolean("isChat")
                } else {
                    false
                }
                val isAddFromUserInfo : Boolean = if (bundle.containsKey("isAddFromUserInfo")) {
                    bundle.getBoolean("isAddFromUserInfo")
                } else {
                    false
                }
                // A key written with a null string, as openAddContact produces, passes this check
                // and gives a null className.
                if (!bundle.containsKey("className")) {
                    throw java.lang.IllegalArgumentException("Required argument \"className\" is missing and does not have an android:defaultValue")
                } else {
                        return AddContactDialogArgs(neUser, bundle.getString("className"),isChat, isAddFromUserInfo)
                }
            }
        }
    }
}
