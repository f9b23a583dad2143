/*
 * Builds the NavDirections that take the OTP screen to the profile update destination, carrying
 * its one boolean argument.
 */
package com.pribelia.full.ui.login.otp

import android.os.Bundle
import androidx.navigation.NavDirections
import com.pribelia.full.R

/**
 * Navigation actions from the OTP screen.
 */
class OtpFragmentDirections private constructor() {
    /**
     * Opens the profile update screen; the key "isNewUser" is the argument ProfileUpdateFragment
     * reads.
     */
    private data class OpenUpdateProfile(val isNewUser: Boolean = false) : NavDirections {
        override fun getActionId(): Int = R.id.open_update_profile

        /**
         * A fresh Bundle is built on every call, and isNewUser is false when the caller passes
         * nothing.
         */
        override fun getArguments(): Bundle = Bundle().apply {
            putBoolean("isNewUser", isNewUser)
        }
    }

    companion object {
        fun openUpdateProfile(isNewUser: Boolean = false): NavDirections = OpenUpdateProfile(isNewUser)
    }
}
