/*
 * Holds the flag that picks the FAQ page (true) or the terms-of-use page (false). fromBundle
 * throws IllegalArgumentException when the isFAQ key is absent, so the flag never silently
 * defaults.
 */
package com.pribelia.full.ui.main.profile

import android.os.Bundle
import androidx.navigation.NavArgs

data class FAQAndTermsOfUseFragmentArgs(
  val isFAQ: Boolean
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): FAQAndTermsOfUseFragmentArgs {
      bundle.classLoader = FAQAndTermsOfUseFragmentArgs::class.java.classLoader
      val __isFAQ : Boolean
      if (bundle.containsKey("isFAQ")) {
        __isFAQ = bundle.getBoolean("isFAQ")
      } else {
        throw IllegalArgumentException("Required argument \"isFAQ\" is missing and does not have an android:defaultValue")
      }
      return FAQAndTermsOfUseFragmentArgs(__isFAQ)
    }
  }
}
