/*
 * Builds the navigation action that carries an optional name and phone from the invite-contact
 * screen to the invite-info screen. The companion factory wraps both values in a private
 * NavDirections whose bundle keys, "name" and "phone", match what
 * InviteFriendInfoFragmentArgs.fromBundle reads.
 */
package com.pribelia.full.ui.main.contact

import android.os.Bundle

import androidx.navigation.NavDirections

import com.pribelia.full.R

class InviteFriendFragmentDirections private constructor() {
  private data class ActionInviteFriendContactToInviteFriendInfo(
    public val name: String? = null,
    public val phone: String? = null,
  ) : NavDirections {
    public override fun getActionId(): Int =
        R.id.action_inviteFriendContact_to_InviteFriendInfo

    /**
     * Both keys are always put, even with null values, so the containsKey checks in fromBundle
     * pass.
     */
    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("name", this.name)
        result.putString("phone", this.phone)
        return result
      }
  }

  public companion object {
    public fun actionInviteFriendContactToInviteFriendInfo(name: String? = null, phone: String? =
        null): NavDirections = ActionInviteFriendContactToInviteFriendInfo(name, phone)
  }
}
