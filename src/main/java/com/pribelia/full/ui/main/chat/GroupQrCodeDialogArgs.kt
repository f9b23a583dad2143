/*
 * Rebuilds the QR dialog's arguments from a navigation Bundle through fromBundle, which throws
 * IllegalArgumentException when either key is absent.
 */
package com.pribelia.full.ui.main.chat

import android.os.Bundle
import androidx.navigation.NavArgs
import com.pribelia.lite.entity.ui.group.NeGroup

/**
 * Navigation arguments of the group QR dialog, as ChatInfoFragmentDirections.generateQrCode puts
 * them: both keys are always present and either value may be null.
 */
data class GroupQrCodeDialogArgs(
    val neGroup: NeGroup?,
    val groupLink: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GroupQrCodeDialogArgs {
            // Setting the class loader first lets getParcelable find the NeGroup class while
            // unparcelling.
            bundle.classLoader = GroupQrCodeDialogArgs::class.java.classLoader
            if (!bundle.containsKey("neGroup")) {
                throw IllegalArgumentException("Required argument \"neGroup\" is missing and does not have an android:defaultValue")
            }
            // containsKey has already passed, so a null here means a null was stored, not that the
            // key is missing.
            val neGroup: NeGroup? = bundle.getParcelable("neGroup")
            if (!bundle.containsKey("groupLink")) {
                throw IllegalArgumentException("Required argument \"groupLink\" is missing and does not have an android:defaultValue")
            }
            return GroupQrCodeDialogArgs(neGroup, bundle.getString("groupLink"))
        }
    }
}
