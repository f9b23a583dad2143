/*
 * Builds a short member preview from a group's members list, ordered by owner id and
 * listAdministratorId. The result goes to a CallbackResult on the dispatcher from
 * getPostExecutionThread.main.
 */
package com.pribelia.full.ui.main.group

import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.util.CallbackResult
import kotlinx.coroutines.withContext

/**
 * Picks up to three group members (owner first, then admins, then other members)
 * and passes them to callBackSuccess on the main thread.
 */
internal suspend fun GroupViewModel.loadThreeMembersToDisplay(
    neGroup: NeGroup,
    callbackResult: CallbackResult<List<NeUser>>
) {
    // If members is null, the callback is never called.
    neGroup.members?.also { list ->

        val resultList = mutableListOf<NeUser>()

        val ownerId = neGroup.owner?.id

        // The owner is added only when the owner also appears in members.
        val ownerInfo = list.firstOrNull { it.id == ownerId }

        ownerInfo?.apply {
            resultList.add(this)
        }

        // This step runs only when administrators is non-null, yet it matches on
        // listAdministratorId.
        if (null != neGroup.administrators) {
            // With three or more admins, at most two non-owner admins are taken. So with no owner
            // in members and four admins, two admins are added and one regular member fills the
            // third slot.
            list.filter { it.id in neGroup.listAdministratorId }.also { adminList ->
                if (adminList.size >= 3) {
                    resultList.addAll(adminList.filter { it.id != ownerInfo?.id }
                        .take(2))
                } else {
                    resultList.addAll(adminList.filter { it.id != ownerInfo?.id })
                }
            }
        }

        if (resultList.size < 3) {
            // Leftover slots go to members who are neither owner nor admin, in list order; an
            // owner plus one admin leaves one slot.
            list.filter { it.id != ownerInfo?.id && it.id !in neGroup.listAdministratorId }
                .also { memberList ->
                    resultList.addAll(memberList.take(3 - resultList.size))
                }
        }

        withContext(getPostExecutionThread.main) {
            callbackResult.callBackSuccess(resultList)
        }
    }
}
