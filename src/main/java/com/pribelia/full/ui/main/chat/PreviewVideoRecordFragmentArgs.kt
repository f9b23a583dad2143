/*
 * Reads the single "uri" string argument for the video preview dialog from a navigation Bundle.
 * Both a missing key and a key holding null throw IllegalArgumentException, so a successfully
 * built instance always carries a non-null string.
 */
package com.pribelia.full.ui.main.chat

import android.os.Bundle
import androidx.navigation.NavArgs

data class PreviewVideoRecordFragmentArgs(
    val uri: String,
) : NavArgs {
    companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): PreviewVideoRecordFragmentArgs {
            bundle.classLoader = PreviewVideoRecordFragmentArgs::class.java.classLoader
            if (bundle.containsKey("uri")) {
                val uri: String = bundle.getString("uri") ?: throw IllegalArgumentException("Argument \"uri\" is marked as non-null but was passed a null value.")

                return PreviewVideoRecordFragmentArgs(uri)
            } else {
                throw IllegalArgumentException("Required argument \"uri\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
