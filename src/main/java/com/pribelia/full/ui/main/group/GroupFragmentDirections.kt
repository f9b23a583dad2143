/*
 * Builds the navigation directions used to leave the group screen. The companion's factory methods
 * wrap their arguments in private NavDirections data classes, and each class pairs a destination
 * action id with a Bundle that getArguments builds on demand. The group is stored under "neGroup"
 * as a Parcelable or a Serializable, depending on which one NeGroup implements at runtime. The
 * change-owner action adds four boolean flags to that bundle.
 */
package com.pribelia.full.ui.main.group

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.pribelia.full.R
import com.pribelia.lite.entity.ui.group.NeGroup
import java.io.Serializable

class GroupFragmentDirections private constructor() {
  private data class ActionGroupFragmentToGroupMoreFunction(
    public val neGroup: NeGroup?,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_groupFragment_to_GroupMoreFunction

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        // The check runs at runtime on every call, so if NeGroup implements neither interface,
        // getArguments throws UnsupportedOperationException and no bundle is returned.
        if (Parcelable::class.java.isAssignableFrom(NeGroup::class.java)) {
          // A null neGroup is stored as a null Parcelable entry under the key, not left out.
          result.putParcelable("neGroup", this.neGroup as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(NeGroup::class.java)) {
          result.putSerializable("neGroup", this.neGroup as Serializable?)
        } else {
          throw UnsupportedOperationException(NeGroup::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Unlike the more-function action, this action needs a non-null group.
   */
  private data class ChangeOwner(
    public val neGroup: NeGroup,
    public val isChangeOwner: Boolean = false,
    public val willLeaveGroup: Boolean = false,
    public val isBackToInfo: Boolean = true,
    public val isAddAdmin: Boolean = false,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.change_owner

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(NeGroup::class.java)) {
          result.putParcelable("neGroup", this.neGroup as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(NeGroup::class.java)) {
          result.putSerializable("neGroup", this.neGroup as Serializable?)
        } else {
          throw UnsupportedOperationException(NeGroup::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("isChangeOwner", this.isChangeOwner)
        result.putBoolean("willLeaveGroup", this.willLeaveGroup)
        result.putBoolean("isBackToInfo", this.isBackToInfo)
        result.putBoolean("isAddAdmin", this.isAddAdmin)
        return result
      }
  }

  public companion object {
    public fun actionGroupFragmentToGroupMoreFunction(neGroup: NeGroup?): NavDirections =
        ActionGroupFragmentToGroupMoreFunction(neGroup)

    /**
     * The defaults mirror ChangeOwner's own, so changeOwner(group) puts isChangeOwner=false,
     * willLeaveGroup=false, isBackToInfo=true and isAddAdmin=false into the bundle.
     */
    public fun changeOwner(
      neGroup: NeGroup,
      isChangeOwner: Boolean = false,
      willLeaveGroup: Boolean = false,
      isBackToInfo: Boolean = true,
      isAddAdmin: Boolean = false,
    ): NavDirections = ChangeOwner(neGroup, isChangeOwner, willLeaveGroup, isBackToInfo, isAddAdmin)
  }
}
