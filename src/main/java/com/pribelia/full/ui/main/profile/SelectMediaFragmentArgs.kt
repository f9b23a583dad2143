/*
 * Carries the arguments for the select-media screen and rebuilds them from a Bundle. fromBundle
 * reads each key on its own: a missing isChat throws, a missing neMessage becomes null, and a
 * missing isSentSos becomes false.
 */
package com.pribelia.full.ui.main.profile

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.pribelia.lite.entity.ui.message.NeMessage
import java.io.Serializable

data class SelectMediaFragmentArgs(
    val isChat: Boolean,
    val neMessage: NeMessage? = null,
    val isSentSos : Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelectMediaFragmentArgs {
            // Sets the class loader before any read so that a stored NeMessage can be rebuilt with
            // this app's classes.
            bundle.classLoader = SelectMediaFragmentArgs::class.java.classLoader
            val __neMessage : NeMessage?
            if (bundle.containsKey("neMessage")) {
                // Checks the NeMessage type, not the stored value; if NeMessage is neither
                // Parcelable nor Serializable, a present neMessage key throws.
                if (Parcelable::class.java.isAssignableFrom(NeMessage::class.java) ||
                    Serializable::class.java.isAssignableFrom(NeMessage::class.java)) {
                    __neMessage = bundle.get("neMessage") as NeMessage?
                } else {
                    throw UnsupportedOperationException(NeMessage::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __neMessage = null
            }
            val __isChat : Boolean
            if (bundle.containsKey("isChat")) {
                __isChat = bundle.getBoolean("isChat")
            } else {
                throw IllegalArgumentException("Required argument \"isChat\" is missing and does not have an android:defaultValue")
            }
            val __isSentSos : Boolean
            if (bundle.containsKey("isSentSos")) {
                __isSentSos = bundle.getBoolean("isSentSos")
            } else {
                __isSentSos = false
            }
            // The constructor lists isChat first, so values are passed positionally in that order,
            // not in the order they were read.
            return SelectMediaFragmentArgs(__isChat, __neMessage,__isSentSos)
        }
    }
}
