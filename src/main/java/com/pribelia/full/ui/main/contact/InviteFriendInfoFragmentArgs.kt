/*
 * Holds the optional name and phone passed to the invite-info popup and rebuilds them from a
 * Bundle.
 */
package com.pribelia.full.ui.main.contact

import android.os.Bundle

import androidx.navigation.NavArgs

data class InviteFriendInfoFragmentArgs(
  public val name: String? = null,
  public val phone: String? = null,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): InviteFriendInfoFragmentArgs {
      bundle.setClassLoader(InviteFriendInfoFragmentArgs::class.java.classLoader)
      val __name : String?
      if (bundle.containsKey("name")) {
        __name = bundle.getString("name")
      } else {
        throw IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue")
      }
      val __phone : String?
      if (bundle.containsKey("phone")) {
        __phone = bundle.getString("phone")
      } else {
        throw IllegalArgumentException("Required argument \"phone\" is missing and does not have an android:defaultValue")
      }
      return InviteFriendInfoFragmentArgs(__name, __phone)
    }
  }
}
