/*
 * Builds the two navigation actions that leave the gallery list: one returns to an info screen
 * carrying a call-info object, the other opens a media viewer for a media item within a group.
 * Callers reach them only through the companion factories, which hide the private action classes
 * behind NavDirections. Navigation then reads each action's id and argument Bundle, whose keys
 * match the property names.
 */
package com.pribelia.full.ui.main.group

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.pribelia.full.R
import com.pribelia.full.model.CallInfoModel
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.entity.ui.media.NeMedia
import java.io.Serializable

/**
 * The private constructor leaves this class as a holder for its companion factories only.
 */
class GalleryListFragmentDirections private constructor() {
  private data class BackToInfo(
    val callInfo: CallInfoModel?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.back_to_info

    override fun getArguments(): Bundle {
        val result = Bundle()
        // The Parcelable check runs first, so a type implementing both interfaces is stored as
        // Parcelable. The test is on the declared class, so a null callInfo is still written under
        // its key.
        if (Parcelable::class.java.isAssignableFrom(CallInfoModel::class.java)) {
          result.putParcelable("callInfo", this.callInfo as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CallInfoModel::class.java)) {
          result.putSerializable("callInfo", this.callInfo as Serializable?)
        } else {
          // This fails when the Bundle is built, not when the action is created.
          throw UnsupportedOperationException(CallInfoModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ViewMedia(
    val neMedia: NeMedia?,
    val neGroup: NeGroup,
    val isOpenFromChatMessage: Boolean = false,
    val isShowMediaForward: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.view_media

    override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(NeMedia::class.java)) {
          result.putParcelable("neMedia", this.neMedia as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(NeMedia::class.java)) {
          result.putSerializable("neMedia", this.neMedia as Serializable?)
        } else {
          throw UnsupportedOperationException(NeMedia::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(NeGroup::class.java)) {
          // neGroup is non-null, so it is cast without the nullable form used for neMedia.
          result.putParcelable("neGroup", this.neGroup as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(NeGroup::class.java)) {
          result.putSerializable("neGroup", this.neGroup as Serializable)
        } else {
          throw UnsupportedOperationException(NeGroup::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Both flags are false unless the caller passes them to viewMedia.
        result.putBoolean("isOpenFromChatMessage", this.isOpenFromChatMessage)
        result.putBoolean("isShowMediaForward", this.isShowMediaForward)
        return result
      }
  }

  companion object {
    fun backToInfo(callInfo: CallInfoModel?): NavDirections = BackToInfo(callInfo)

    fun viewMedia(
      neMedia: NeMedia?,
      neGroup: NeGroup,
      isOpenFromChatMessage: Boolean = false,
      isShowMediaForward: Boolean = false
    ): NavDirections = ViewMedia(neMedia, neGroup, isOpenFromChatMessage, isShowMediaForward)
  }
}
