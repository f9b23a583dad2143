/*
 * Publishes a join-call response, which inviteFriendGroupCall later reads for its ids.
 */
package com.pribelia.full.ui.main

import com.pribelia.lite.socket.response.JoinGroupCallResponse

suspend fun MainSdkViewModel.postJoinGroupResponse(response: JoinGroupCallResponse) {
    joinGroupResponse.postEvent(response)
}
