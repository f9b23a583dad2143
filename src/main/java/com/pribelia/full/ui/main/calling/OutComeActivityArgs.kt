/*
 * Rebuilds the outgoing-call screen's navigation arguments from a Bundle. It requires a neGroup
 * entry, which may hold null, and reads an optional isVideoEnable flag that defaults to false.
 */
package com.pribelia.full.ui.main.calling

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.pribelia.lite.entity.ui.group.NeGroup
import java.io.Serializable

data class OutComeActivityArgs(
    val neGroup: NeGroup?,
    val isVideoEnable: Boolean = false
) : NavArgs {

    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OutComeActivityArgs {
            bundle.classLoader = OutComeActivityArgs::class.java.classLoader
            // Only the key's presence is checked, so a stored null passes and yields a null
            // neGroup.
            if (!bundle.containsKey("neGroup")) {
                throw IllegalArgumentException("Required argument \"neGroup\" is missing and does not have an android:defaultValue")
            }
            // This checks the NeGroup class rather than the stored value, so it throws only if
            // NeGroup implements neither interface.
            if (!Parcelable::class.java.isAssignableFrom(NeGroup::class.java) &&
                !Serializable::class.java.isAssignableFrom(NeGroup::class.java)) {
                throw UnsupportedOperationException(NeGroup::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            val neGroup = bundle.get("neGroup") as NeGroup?
            val isVideoEnable: Boolean = if (bundle.containsKey("isVideoEnable")) {
                bundle.getBoolean("isVideoEnable")
            } else false
            return OutComeActivityArgs(
                neGroup,
                isVideoEnable
            )
        }
    }
}
