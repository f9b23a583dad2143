/*
 * Builds the navigation actions that leave the add-member dialog. leaveGroup returns an action
 * with no arguments. backToInfo wraps an optional CallInfoModel, which is packed under the key
 * "callInfo" into the Bundle handed to the destination.
 */
package com.pribelia.full.ui.main.group

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pribelia.full.R
import com.pribelia.full.model.CallInfoModel
import java.io.Serializable

class AddMemberDialogDirections private constructor() {
    /**
     * Being a data class, two BackToInfo values with equal callInfo compare equal.
     */
    private data class BackToInfo(
        val callInfo: CallInfoModel?
    ) : NavDirections {
        override fun getArguments(): Bundle {
            val result = Bundle()
            // Parcelable is checked before Serializable, so a type implementing both goes through
            // putParcelable; a null callInfo is stored as a null entry under the key.
            if (Parcelable::class.java.isAssignableFrom(CallInfoModel::class.java)) {
                result.putParcelable("callInfo", this.callInfo as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(CallInfoModel::class.java)) {
                result.putSerializable("callInfo", this.callInfo as Serializable?)
            } else {
                throw UnsupportedOperationException(CallInfoModel::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

        override fun getActionId(): Int = R.id.back_to_info
    }

    companion object {
        fun leaveGroup(): NavDirections = ActionOnlyNavDirections(R.id.leave_group)

        fun backToInfo(callInfo: CallInfoModel?): NavDirections = BackToInfo(callInfo)
    }
}
