/*
 * Converts the chat screen's three arguments between a Bundle and this data class, under the keys
 * neGroup, isDeepLink and isAddNew. toBundle always writes all three. fromBundle accepts any
 * missing key and uses the same defaults as the constructor, so a bundle made by toBundle
 * round-trips unchanged.
 */
package com.pribelia.full.ui.main.chat

import android.os.Bundle
import androidx.navigation.NavArgs
import com.pribelia.lite.entity.ui.group.NeGroup

/**
 * Navigation arguments of the chat screen, as OpenChat passes them; the SDK route passes only
 * neGroup, so both flags default to false.
 */
data class BaseChatFragmentArgs(
    val neGroup: NeGroup? = null,
    val isDeepLink: Boolean = false,
    val isAddNew: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putParcelable("neGroup", neGroup)
        result.putBoolean("isDeepLink", isDeepLink)
        result.putBoolean("isAddNew", isAddNew)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BaseChatFragmentArgs {
            // The class loader must be set before getParcelable, so that NeGroup can be
            // unparcelled from a bundle that was restored or came from another process.
            bundle.classLoader = BaseChatFragmentArgs::class.java.classLoader
            val neGroup: NeGroup? = if (bundle.containsKey("neGroup")) bundle.getParcelable("neGroup") else null
            val isDeepLink = if (bundle.containsKey("isDeepLink")) bundle.getBoolean("isDeepLink") else false
            val isAddNew = if (bundle.containsKey("isAddNew")) bundle.getBoolean("isAddNew") else false
            return BaseChatFragmentArgs(neGroup, isDeepLink, isAddNew)
        }
    }
}
