/*
 * Hides the voice and video call buttons once a delete-secret-group event's string form equals
 * this group's id.
 */
package com.pribelia.full.ui.main.group

import android.view.View
import kotlinx.coroutines.flow.collect

suspend fun ChatInfoFragment.observeDeleteSecretGroup() {
    mainSdkViewModel.deleteSecretGroup.events.collect {
        if (it.toString() == neGroup.id) {
            binding.imgVoiceCall.visibility = View.GONE
            binding.imgVideoCall.visibility = View.GONE
        }
    }
}
