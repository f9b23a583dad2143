/*
 * Rebuilds the arguments of the message-function dialog from a navigation Bundle. fromBundle
 * requires the "neMessage" and "neGroup" keys to be present and throws IllegalArgumentException if
 * either is absent. A missing "fromListPinMessage" becomes false. A null stored under "neMessage"
 * is accepted, but a null under "neGroup" is rejected, which matches the nullability of the two
 * constructor parameters.
 */
package com.pribelia.full.ui.main.chat

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.entity.ui.message.NeMessage
import java.io.Serializable

data class MessageFunctionDialogArgs(
    val neMessage: NeMessage?,
    val neGroup: NeGroup,
    val fromListPinMessage: Boolean = false,
) : NavArgs {
    companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): MessageFunctionDialogArgs {
            // The class loader is set before any read so that Parcelable or Serializable values in
            // the bundle are unmarshalled with this app's classes.
            bundle.classLoader = MessageFunctionDialogArgs::class.java.classLoader
            val neMessage: NeMessage?
            if (bundle.containsKey("neMessage")) {
                // This check looks only at the NeMessage type and not at the bundle contents, so
                // for a given build it either passes on every call or throws on every call.
                if (!Parcelable::class.java.isAssignableFrom(NeMessage::class.java) && !Serializable::class.java.isAssignableFrom(
                        NeMessage::class.java
                    )
                ) {
                    throw UnsupportedOperationException(
                        NeMessage::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                // If the key is present but holds null, neMessage becomes null and the dialog is
                // built without a message.
                neMessage = bundle.get("neMessage") as NeMessage?
            } else {
                throw IllegalArgumentException("Required argument \"neMessage\" is missing and does not have an android:defaultValue")
            }

            // An absent key gives false, and a present key gives the stored value, so a bundle
            // with only the two required keys yields fromListPinMessage = false.
            val fromListPinMessage: Boolean = if (bundle.containsKey("fromListPinMessage")) {
                bundle.getBoolean("fromListPinMessage")
            } else {
                false
            }

            if (!bundle.containsKey("neGroup")) {
                throw IllegalArgumentException("Required argument \"neGroup\" is missing and does not have an android:defaultValue")
            } else {
                if (!Parcelable::class.java.isAssignableFrom(NeGroup::class.java) && !Serializable::class.java.isAssignableFrom(
                        NeGroup::class.java
                    )
                ) {
                    throw UnsupportedOperationException(
                        NeGroup::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                } else {
                    // The key exists, but a null value is still refused here because neGroup is
                    // non-null in the constructor.
                    val neGroup: NeGroup = bundle.get("neGroup") as NeGroup?
                        ?: throw IllegalArgumentException("Argument \"neGroup\" is marked as non-null but was passed a null value.")

                    return MessageFunctionDialogArgs(neMessage, neGroup, fromListPinMessage)
                }
            }
        }
    }
}
