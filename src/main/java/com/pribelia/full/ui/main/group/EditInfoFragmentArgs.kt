/*
 * Rebuilds the edit-info screen's two arguments from a navigation Bundle and rejects a bundle that
 * lacks either key. neChatInfo must be present and non-null. neGroup must also be present, but its
 * value may be null.
 */
package com.pribelia.full.ui.main.group

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.pribelia.lite.entity.ui.NeChatInfo
import com.pribelia.lite.entity.ui.group.NeGroup

import java.io.Serializable

data class EditInfoFragmentArgs(
  val neChatInfo: NeChatInfo,
  val neGroup: NeGroup?
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): EditInfoFragmentArgs {
      // The class loader is set first so that custom Parcelable or Serializable values in the
      // bundle can be read back by the get calls below.
      bundle.setClassLoader(EditInfoFragmentArgs::class.java.classLoader)
      val __neChatInfo : NeChatInfo?
      if (bundle.containsKey("neChatInfo")) {
        // The type check runs before any read or cast, so a type that is neither Parcelable nor
        // Serializable fails with UnsupportedOperationException even when the key exists.
        if (Parcelable::class.java.isAssignableFrom(NeChatInfo::class.java) ||
            Serializable::class.java.isAssignableFrom(NeChatInfo::class.java)) {
          __neChatInfo = bundle.get("neChatInfo") as NeChatInfo?
          if (__neChatInfo == null) {
            throw IllegalArgumentException("Argument \"neChatInfo\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(NeChatInfo::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"neChatInfo\" is missing and does not have an android:defaultValue")
      }
      val __neGroup : NeGroup?
      if (bundle.containsKey("neGroup")) {
        if (Parcelable::class.java.isAssignableFrom(NeGroup::class.java) ||
            Serializable::class.java.isAssignableFrom(NeGroup::class.java)) {
          // Unlike neChatInfo, a stored null is accepted here. A key mapped to null gives neGroup
          // = null, while a missing key still throws below.
          __neGroup = bundle.get("neGroup") as NeGroup?
        } else {
          throw UnsupportedOperationException(NeGroup::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"neGroup\" is missing and does not have an android:defaultValue")
      }
      return EditInfoFragmentArgs(__neChatInfo, __neGroup)
    }
  }
}
