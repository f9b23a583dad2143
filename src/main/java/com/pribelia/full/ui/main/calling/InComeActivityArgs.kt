/*
 * Holds the navigation arguments for the incoming-call screen and rebuilds them from a Bundle.
 * fromBundle requires a "call" entry, casts it to Call, and reads "isNotification" with false as
 * the fallback.
 */
package com.pribelia.full.ui.main.calling

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.pribelia.lite.entity.socket.Call

import java.io.Serializable

data class InComeActivityArgs(
  val call: Call?,
  val isNotification: Boolean = false
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): InComeActivityArgs {
      // Sets the Bundle's class loader before reading, so the stored Call can be restored with
      // this app's classes.
      bundle.classLoader = InComeActivityArgs::class.java.classLoader
      val __result: InComeActivityArgs
      if (bundle.containsKey("call")) {
        val call : Call?
        if (Parcelable::class.java.isAssignableFrom(Call::class.java) ||
            Serializable::class.java.isAssignableFrom(Call::class.java)) {
          // A null value stored under "call" is accepted here; only a missing key throws.
          call = bundle.get("call") as Call?
        } else {
          throw UnsupportedOperationException(Call::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        val isNotification : Boolean
        if (bundle.containsKey("isNotification")) {
          isNotification = bundle.getBoolean("isNotification")
        } else {
          // A missing key gives false, the same as the constructor default.
          isNotification = false
        }
        __result = InComeActivityArgs(call, isNotification)
      } else {
        throw IllegalArgumentException("Required argument \"call\" is missing and does not have an android:defaultValue")
      }
      return __result
    }
  }
}
