/*
 * Stores a group locally and returns the saved NeGroup, either by first fetching its info by id or
 * by saving the given group directly.
 */
package com.pribelia.full.ui.sdk

import com.pribelia.lite.entity.socket.Group
import com.pribelia.lite.entity.ui.group.NeGroup
import kotlin.jvm.internal.Ref

internal class UpdateGroupInDb(
    private var group: Group,
    private val isForce: Boolean,
    private val core: NetAloSdkCore
) {
    suspend operator fun invoke(): NeGroup? {
        // The collector fills this holder; it stays null if no successful response carries a
        // group.
        val neGroup = Ref.ObjectRef<NeGroup?>()
        return if (group.name == null || isForce) {
            core.groupRepository.getGroupInfoById(group.groupId)
                .collect(UpdateGroupInDbCollector(core, neGroup))
            neGroup.element
        } else {
            core.groupRepository.saveMessageToDB(group)
            neGroup.element = core.groupRepository.saveGroupToDB(group)
            neGroup.element
        }
    }
}
