/*
 * Opens a one-to-one chat with a partner. It first asks the model whether a group with that
 * partner already exists; if one is found, it converts that group and opens it. Otherwise it opens
 * a local group with the current user as owner and the partner as the only member.
 */
package com.pribelia.full.basechat

import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.network.ResultData
import com.pribelia.lite.entity.socket.Group
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.entity.ui.user.NeUser

/**
 * Tạo nhóm chat 1 đối 1 hoặc vào nhóm chat đã tồn tại (cho tính năng SDK)
 */
internal class StartOneByOneChatBlock(
    private val model: BaseSDKViewModel,
    private val partnerUid: Long?,
    private val neUser: NeUser,
    private val sdk: Boolean,
    private val isAddNew: Boolean
) {
    suspend fun start() {
        // Throws NullPointerException when partnerUid is null, so callers must always supply a
        // partner id.
        val result = model.checkGroup(partnerUid!!)
        when (result) {
            is ResultData.Success -> {
                val group = (result.data as Group?)
                // A Success whose data is null opens nothing and logs nothing.
                if (group != null) {
                    Logger.d("group exits $group")
                    val neGroup = model.convertToNeGroup(group)
                    model.openChat(neGroup, sdk, false, isAddNew)
                }
            }

            is ResultData.Failed -> {
                Logger.d("group not exits , create temp group")
                // This group is only built here and passed straight to openChat; this code does
                // not save it.
                val group = NeGroup().apply {
                    this.owner = NeUser(model.getUserId, model.getUserName)
                    this.name = neUser.getDisplayName
                    this.members = listOf(neUser)
                    // 3 = one-to-one group type
                    this.type = 3
                }
                model.openChat(group, sdk, false, isAddNew)
            }

            else -> {
                // Any other result kind posts a one-time error to the screen state and also logs
                // it.
                with(model) { screenStateError.postErrorOnce("start chat error $result") }
                Logger.e("start chat error $result")
            }
        }
    }
}
