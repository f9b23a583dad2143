/*
 * Merges socket user-status updates into core.cacheUsersStatus and posts the users that
 * userRepository resolves from the statuses. The resolved list is posted whether or not the cache
 * changed.
 */
package com.pribelia.full.ui.sdk

import com.pribelia.base.chat.logger.Logger
import com.pribelia.lite.entity.socket.UserStatus
import com.pribelia.lite.entity.ui.user.NeUser
import kotlinx.coroutines.flow.FlowCollector

internal class NetAloSdkCoreSocketUpdateUserStatusCollector(
    private val core: NetAloSdkCore
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The cast is unchecked at runtime, so the element type is trusted as given.
        val data = value as List<UserStatus>
        Logger.e("socketUpdateUserStatus==$data")
        core.userRepository.getListUser(data).apply {
            // Two or more users replace the whole cache. A single user replaces the cached entry
            // with the same id, or is appended if there is none. An empty result leaves the cache
            // unchanged.
            if (this.size > 1) {
                core.cacheUsersStatus.clear()
                core.cacheUsersStatus.addAll(this)
            } else if (this.isNotEmpty()) {
                val user =
                    core.cacheUsersStatus.find { user -> user.id == this[0].id }
                user?.let {
                    core.cacheUsersStatus[core.cacheUsersStatus.indexOf(
                        user
                    )] = (this[0])
                } ?: core.cacheUsersStatus.add(this[0])
            }

        }.also {
            core.userStatus.postEvent(it)
        }
    }
}
