/*
 * Rebuilds the mention sheet's arguments from a navigation Bundle. It fails with
 * IllegalArgumentException when the neUser key is absent or holds null, with a different message
 * for each case.
 */
package com.pribelia.full.ui.main.chat

import android.os.Bundle
import androidx.navigation.NavArgs
import com.pribelia.lite.entity.ui.user.NeUser

/**
 * Navigation arguments of the mention actions sheet: the mentioned user, required.
 */
data class MentionFunctionDialogArgs(
    val neUser: NeUser
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MentionFunctionDialogArgs {
            // Must come before getParcelable, because the class loader is what lets the bundle
            // unparcel NeUser.
            bundle.classLoader = MentionFunctionDialogArgs::class.java.classLoader
            if (!bundle.containsKey("neUser")) {
                throw IllegalArgumentException("Required argument \"neUser\" is missing and does not have an android:defaultValue")
            }
            val neUser: NeUser = bundle.getParcelable("neUser")
                ?: throw IllegalArgumentException("Argument \"neUser\" is marked as non-null but was passed a null value.")
            return MentionFunctionDialogArgs(neUser)
        }
    }
}
