/*
 * Restores the pinned-message list's arguments from a navigation Bundle. The key must be present
 * and its Parcelable group non-null; otherwise IllegalArgumentException is thrown with a message
 * naming which check failed.
 */
package com.pribelia.full.ui.main.chat

import android.os.Bundle
import androidx.navigation.NavArgs
import com.pribelia.lite.entity.ui.group.NeGroup

/**
 * Navigation arguments of the pinned-message list: the group whose pins are listed, required.
 */
data class ListPinMessageDialogArgs(
    val neGroup: NeGroup
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ListPinMessageDialogArgs {
            // Set first so the NeGroup Parcelable can be read with this module's class loader.
            bundle.classLoader = ListPinMessageDialogArgs::class.java.classLoader
            if (!bundle.containsKey("neGroup")) {
                throw IllegalArgumentException("Required argument \"neGroup\" is missing and does not have an android:defaultValue")
            }
            val neGroup: NeGroup = bundle.getParcelable("neGroup")
                ?: throw IllegalArgumentException("Argument \"neGroup\" is marked as non-null but was passed a null value.")
            return ListPinMessageDialogArgs(neGroup)
        }
    }
}
