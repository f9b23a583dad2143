/*
 * Declares what a chat socket consumer receives: new groups, messages, call events, group events,
 * deletions, status changes and group updates. Every method except didUpdateUserStatus returns a
 * Flow of the same type it is given.
 */
package com.pribelia.lite.socket.listener

import com.pribelia.lite.entity.socket.Event
import com.pribelia.lite.entity.socket.Group
import com.pribelia.lite.entity.socket.GroupUpdate
import com.pribelia.lite.entity.socket.Message
import com.pribelia.lite.entity.socket.UserStatus
import kotlinx.coroutines.flow.Flow

interface ChatListener {
    fun didReceiveNewGroup(newGroup: Group): Flow<Group>
    fun didReceive(message: Message): Flow<Message>
    fun didReceiveCall(event: Event): Flow<Event>
    fun didReceiveGroupEvent(group: Group): Flow<Group>
    /**
     * The two deletion callbacks take only the group ID as a String, not a Group object.
     */
    fun didDeleteConversation(groupID: String): Flow<String>
    fun didDeleteGroup(groupID: String): Flow<String>
    fun didUpdateUserStatus(userStatus: UserStatus)
    fun didUpdateGroup(groupUpdate: GroupUpdate): Flow<GroupUpdate>
}
