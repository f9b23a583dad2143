/*
 * Builds navigation directions for the make_call action, packing a possibly null group and a video
 * flag into the argument bundle. Callers can only get instances through makeCall, which returns
 * the private MakeCall type as NavDirections.
 */
package com.pribelia.full.ui.main.call

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.pribelia.full.R
import com.pribelia.lite.entity.ui.group.NeGroup
import java.io.Serializable

class NewCallDialogDirections private constructor() {
  private data class MakeCall(
    public val neGroup: NeGroup?,
    public val isVideoEnable: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.make_call

    override fun getArguments(): Bundle {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a type implementing both is stored with
        // putParcelable. A null group still passes the cast and is stored as null under "neGroup".
        if (Parcelable::class.java.isAssignableFrom(NeGroup::class.java)) {
          result.putParcelable("neGroup", this.neGroup as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(NeGroup::class.java)) {
          result.putSerializable("neGroup", this.neGroup as Serializable?)
        } else {
          // Reached only when NeGroup implements neither interface, so then every call throws,
          // whatever the argument.
          throw UnsupportedOperationException(NeGroup::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // isVideoEnable defaults to false, so makeCall(group) yields a bundle with isVideoEnable
        // set to false.
        result.putBoolean("isVideoEnable", this.isVideoEnable)
        return result
    }
  }

  public companion object {
    public fun makeCall(neGroup: NeGroup?, isVideoEnable: Boolean = false): NavDirections =
        MakeCall(neGroup, isVideoEnable)
  }
}
