/*
 * Builds the navigation actions that leave the edit-info screen. Each nested data class pairs an
 * action id with a Bundle that getArguments builds afresh from its fields on every call. A NeGroup
 * is stored as Parcelable when its class implements Parcelable, otherwise as Serializable. If it
 * is neither, the exception is thrown only when the bundle is built, not when the direction is
 * created. The companion has factories only for openMoveMember and openConfirmImage, and both
 * return the NavDirections interface.
 */
package com.pribelia.full.ui.main.group

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.pribelia.full.R
import com.pribelia.lite.entity.ui.group.NeGroup

import java.io.Serializable

/**
 * The private constructor makes the class only a holder for the nested directions and the
 * companion.
 */
class EditInfoFragmentDirections private constructor() {
  /**
   * With only a group given, the four flags are false, false, true and false, and all of them are
   * written to the bundle explicitly.
   */
  internal data class ChangeOwner(
    private val neGroup: NeGroup,
    private val isChangeOwner: Boolean = false,
    private val willLeaveGroup: Boolean = false,
    private val isBackToInfo: Boolean = true,
    private val isAddAdmin: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.change_owner

    override fun getArguments(): Bundle {
      val result = Bundle()
      // Parcelable is checked before Serializable, so a type that implements both is stored with
      // putParcelable.
      if (Parcelable::class.java.isAssignableFrom(NeGroup::class.java)) {
        result.putParcelable("neGroup", this.neGroup as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(NeGroup::class.java)) {
        result.putSerializable("neGroup", this.neGroup as Serializable)
      } else {
        throw UnsupportedOperationException(NeGroup::class.java.getName() +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putBoolean("isChangeOwner", this.isChangeOwner)
      result.putBoolean("willLeaveGroup", this.willLeaveGroup)
      result.putBoolean("isBackToInfo", this.isBackToInfo)
      result.putBoolean("isAddAdmin", this.isAddAdmin)
      return result
    }
  }

  /**
   * leaderId defaults to 0L and is always written, so the receiver gets 0 instead of a missing key
   * when no leader is passed.
   */
  internal data class ListAdmin(
    private val neGroup: NeGroup,
    private val leaderId: Long = 0L,
    private val isAdminList: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.list_admin

    override fun getArguments(): Bundle {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(NeGroup::class.java)) {
        result.putParcelable("neGroup", this.neGroup as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(NeGroup::class.java)) {
        result.putSerializable("neGroup", this.neGroup as Serializable)
      } else {
        throw UnsupportedOperationException(NeGroup::class.java.getName() +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putLong("leaderId", this.leaderId)
      result.putBoolean("isAdminList", this.isAdminList)
      return result
    }
  }

  internal data class OpenMoveMember(
    private val neGroup: NeGroup?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.open_move_member

    override fun getArguments(): Bundle {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(NeGroup::class.java)) {
        // The nullable casts let a null group be stored, so the key is present even when its value
        // is null.
        result.putParcelable("neGroup", this.neGroup as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(NeGroup::class.java)) {
        result.putSerializable("neGroup", this.neGroup as Serializable?)
      } else {
        throw UnsupportedOperationException(NeGroup::class.java.getName() +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  internal data class OpenConfirmImage(
    private val uri: String,
    private val useDrawLocation: Boolean,
    private val isEditInfo: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.open_confirm_image

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The uri is stored as a plain String and is not parsed or checked here.
      result.putString("uri", this.uri)
      result.putBoolean("useDrawLocation", this.useDrawLocation)
      result.putBoolean("isEditInfo", this.isEditInfo)
      return result
    }
  }

  companion object {
    fun openMoveMember(neGroup: NeGroup?): NavDirections = OpenMoveMember(neGroup)

    /**
     * isEditInfo defaults to false, so openConfirmImage("x", true) bundles uri "x",
     * useDrawLocation true and isEditInfo false.
     */
    fun openConfirmImage(uri: String, useDrawLocation: Boolean, isEditInfo: Boolean = false): NavDirections =
      OpenConfirmImage(uri, useDrawLocation, isEditInfo)
  }
}
