/*
 * Acts as the click listener for two screens: on a chat info screen it shows the bound item's
 * display avatar through its view model, and on the block list it asks the view model to go back.
 */
package com.pribelia.full.ui.main.group

import android.view.View
import androidx.fragment.app.Fragment
import com.pribelia.full.ui.main.profile.BlockListFragment

// Shared click listener; classId selects which screen's handler runs.
class ChatInfoAvatarOrBlockListBackClick(
    val fragment: Fragment,
    val classId: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        // classId 0 expects a ChatInfoFragment and any other value a BlockListFragment; a
        // mismatched pair fails with ClassCastException on click.
        when (classId) {
            0 -> {
                val chatInfoFragment = fragment as ChatInfoFragment
                // The item is read from the binding at click time, not when the listener is built.
                val item = chatInfoFragment.binding.item
                // With no bound item the click does nothing; the avatar is shown only for a bound
                // item.
                if (item != null) {
                    chatInfoFragment.viewModel.displayImage(item.getDisplayAvatar)
                }
            }
            else -> {
                val blockListFragment = fragment as BlockListFragment
                blockListFragment.viewModel.onBack()
            }
        }
    }
}
