/*
 * Binds an edit screen to one group so a confirmation result can trigger deleteChannel on the
 * fragment's view model.
 */
package com.pribelia.full.ui.main.group

import com.pribelia.lite.entity.ui.group.NeGroup
import kotlin.Unit

/**
 * The Unit argument is ignored; each call deletes the channel captured at construction.
 */
internal class DeleteChannelOnConfirm(
    private val fragment: EditInfoFragment,
    private val group: NeGroup
) : Function1<Unit, Unit> {
    override fun invoke(result: Unit) {
        fragment.viewModel.deleteChannel(group)
    }
}
