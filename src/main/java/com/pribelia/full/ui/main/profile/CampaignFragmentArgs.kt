/*
 * Holds the navigation argument for the campaign screen. fromBundle requires a url key and throws
 * IllegalArgumentException without it, yet a key mapped to null yields a null url.
 */
package com.pribelia.full.ui.main.profile

import android.os.Bundle
import androidx.navigation.NavArgs

data class CampaignFragmentArgs(
	val url: String?
) : NavArgs {
	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): CampaignFragmentArgs {
			bundle.classLoader = CampaignFragmentArgs::class.java.classLoader
			val __url : String?
			if (bundle.containsKey("url")) {
				__url = bundle.getString("url")
			} else {
				throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
			}
			return CampaignFragmentArgs(__url)
		}
	}
}
