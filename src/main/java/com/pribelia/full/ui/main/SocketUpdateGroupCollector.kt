/*
 * Applies a partial socket group update to the stored database group, changing only the fields
 * that the update carries. It then saves the group and pushes a converted copy to the view model.
 */
package com.pribelia.full.ui.main

import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.util.isNotNull
import com.pribelia.lite.entity.socket.GroupUpdate
import com.pribelia.lite.socket.request.ListPinMessageRequest
import kotlinx.coroutines.flow.FlowCollector

class SocketUpdateGroupCollector(private val model: MainSdkViewModel) :
    FlowCollector<GroupUpdate?> {
    override suspend fun emit(value: GroupUpdate?) {
        if (value == null) return
        if (model.isShowLog) {
            Logger.e("socketUpdateGroup=$value")
        }
        // The group id is looked up as a string, and an update for a group not in the database is
        // dropped.
        val group = model.groupRepository.getGroupDbById(value.groupId.toString()) ?: return


        // This flag is set only by the unblock and block steps, and it decides whether
        // callUpdateBlock runs after the save.
        var needUpdateBlock = false
        if (value.name.isNotNull()) {
            group?.groupName = value.name
        }

        if (value.avatar.isNotNull()) {
            group?.groupAvatar = value.avatar

        }
        if (value.description.isNotNull()) {
            group?.groupDescription = value.description

        }
        // Any non-null unblockedAll clears all blocks before blockedAll is added, so blocks [1,2]
        // with unblockedAll set and blockedAll [3] end as [3].
        if (value.unblockedAll.isNotNull()) {
            group?.groupBlocks?.clear()
            needUpdateBlock = true
        }
        if (value.ownerId.isNotNull()) {
            group?.groupOwnerId = value.ownerId

        }
        if (value.blockedAll.isNotNull()) {
            value.blockedAll?.let {
                group?.groupBlocks?.addAll(it)
                needUpdateBlock = true
            }
        }
        if (value.background.isNotNull()) {
            group?.groupBackground = value.background

        }
        // The pin list is fetched again from the socket, not taken from the update. A null reply
        // keeps the old pins, and entries with a null messageId are skipped.
        if (value.pinnedMessage.isNotNull() || value.unPinnedAllMessage.isNotNull()) {
            val listPinMessageId = model.getIOSocket.listPinnedMessage(
                ListPinMessageRequest(
                    value.groupId
                )
            )
            listPinMessageId?.let { listPin ->


                group?.groupListPinMessageId?.clear()
                group?.groupListPinMessageId?.addAll(listPin.mapNotNull { it.messageId })
            }
        }

        if (value.pullAll.isNotNull()) {
            // In a type-2 group that pulls the current user, the work goes to updateMemberGroup
            // and the list is not edited here.
            if (group?.groupType == 2 && value.pullAll!!.contains(model.getUserId)) {
                model.updateMemberGroup(group)
            } else {
                // Each pulled id removes at most its first matching entry, so members [5,6,5] with
                // pullAll [5] become [6,5].
                val listMemberNew = group?.groupMember?.toMutableList()
                value.pullAll?.forEach { idPull ->
                    listMemberNew?.firstOrNull { it == idPull }?.let {
                        listMemberNew.remove(it)
                    }
                }
                group?.groupMember?.clear()
                listMemberNew?.let { group?.groupMember?.addAll(it) }
            }

        }
        // Pushed members are added after removals, so an id that is both pulled and pushed in one
        // update stays in the list.
        if (value.pushAll.isNotNull()) {
            group?.groupMember?.addAll(value.pushAll!!)

        }
        // Admins follow the same rule as members: removal takes out one match per id, and added
        // admins are appended after that.
        if (value.deletedAdminAll.isNotNull()) {
            val listNewAdmin = group?.groupAdministrators?.toMutableList()
            value.deletedAdminAll?.forEach { idAdmin ->
                listNewAdmin?.firstOrNull { it == idAdmin }?.let {
                    listNewAdmin.remove(
                        it
                    )
                }
            }
            group?.groupAdministrators?.clear()
            listNewAdmin?.let { group?.groupAdministrators?.addAll(it) }
        }
        if (value.addedAdminAll.isNotNull()) {
            group?.groupAdministrators?.addAll(value.addedAdminAll!!)
        }
        group?.let { groupDb ->
            model.groupRepository.saveGroupToDB(groupDb).also {
                // The model gets the converted group only after the save call has been made.
                model.updateGroup(model.groupRepository.convertDBToNeGroup(groupDb))
                if (needUpdateBlock) {
                    val group = model.groupRepository.convertDBToNeGroup(groupDb)
                    model.callUpdateBlock(
                        group
                    )
                }
            }

        }
    }

}
