/*
 * Holds the one navigation argument for the profile update screen and rebuilds it from a Bundle,
 * reading the "isNewUser" key.
 */
package com.pribelia.full.ui.main.profile

import android.os.Bundle
import androidx.navigation.NavArgs

data class ProfileUpdateFragmentArgs(
    val isNewUser: Boolean = false

) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProfileUpdateFragmentArgs {
            bundle.classLoader = ProfileUpdateFragmentArgs::class.java.classLoader
            val __isNewUser: Boolean
            // A missing key falls back to false, the same as the constructor default.
            if (bundle.containsKey("isNewUser")) {
                __isNewUser = bundle.getBoolean("isNewUser")
            } else {
                __isNewUser = false
            }
            return ProfileUpdateFragmentArgs(
                    isNewUser = __isNewUser
            )
        }

    }
}
