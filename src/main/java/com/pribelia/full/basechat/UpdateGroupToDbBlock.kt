/*
 * Saves a socket group and returns its UI form. Unnamed groups are fetched by id and saved by the
 * collector; named groups are saved directly.
 */
package com.pribelia.full.basechat

import com.pribelia.lite.entity.socket.Group
import com.pribelia.lite.entity.ui.group.NeGroup
import kotlin.jvm.internal.Ref

internal class UpdateGroupToDbBlock(
    private val group: Group, private val model: BaseSDKViewModel,
) {
    suspend fun updateGroupToDb(): NeGroup? {
        // This reference is shared with the collector so the value set during collect is returned,
        // and it stays null if no success is emitted.
        val neGroup = Ref.ObjectRef<NeGroup?>()
        if (group.name == null) {
            model.groupRepository.getGroupInfoById(group.groupId)
                .collect(UpdateGroupToDbCollector(model, neGroup))
        } else {
            model.groupRepository.saveMessageToDB(group)
            neGroup.element = model.groupRepository.saveGroupToDB(group)
        }
        return neGroup.element
    }
}
