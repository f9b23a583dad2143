/*
 * Turns a join-group-call response into a running conference. When no group call is active, it
 * marks one as active, hides the incoming banner and registers for broadcasts. It then builds
 * conference options from the response and preferences, launches the conference activity and
 * starts group call pings.
 */
package com.pribelia.full.ui.sdk

import android.os.Bundle
import com.pribelia.base.chat.base.SingleLiveEvent
import com.pribelia.base.chat.logger.Logger
import com.pribelia.lite.config.EndPoint
import com.pribelia.lite.socket.response.JoinGroupCallResponse
import java.net.URL
import kotlinx.coroutines.flow.FlowCollector
import org.jitsi.meet.sdk.JitsiMeetActivity
import org.jitsi.meet.sdk.JitsiMeetConferenceOptions
import org.jitsi.meet.sdk.JitsiMeetUserInfo

public class JoinGroupCallCollector<T>(private val eventBus: SingleLiveEvent<T>, private val activity: NetAloActivity)  : FlowCollector<T> {
  override suspend fun emit(value: T) {
    this.eventBus.cachedData = value
    val joinGroupCallResponse = value as JoinGroupCallResponse?
    if (joinGroupCallResponse != null) {
      // Drops responses while a call is in progress, so a repeated response cannot open a second
      // conference.
      if (activity.mainSdkViewModel.isGroupCalling) {
        return
      }

      // Set before launching, so any response that arrives meanwhile hits the guard above.
      activity.mainSdkViewModel.isGroupCalling = true
      activity.binding.isCallComing = false
      activity.registerForBroadcastMessages()
      val messageID: String = joinGroupCallResponse.messageId
      // The message id is appended to the base URL and is also used as the room name.
      val serverURL: URL = URL(EndPoint.URL_JITSI_MEET+messageID)
      val userInfo = Bundle().apply {
          putString("tokenNetalo", activity.preferences.token)
          putString("cdnEndpoint", "https://cdn.example/profiles/")
          putString("apiEndpoint", "https://api.example/")
      }
      Logger.d("____userInfo = ${userInfo.keySet()}")
      val options: JitsiMeetConferenceOptions = JitsiMeetConferenceOptions.Builder().setServerURL(serverURL)
        .setAudioOnly(activity.preferences.isAudioOnlyJitsi)
        .setRoom(messageID)
        .setToken(joinGroupCallResponse.tokenJoinGroup)
        .setWelcomePageEnabled(false)
        .setUserInfo(JitsiMeetUserInfo(userInfo))
        .build()
      Logger.e("getInitDefault==JitsiMeetActivity")
      JitsiMeetActivity.launch(activity.applicationContext, options)
      activity.pingGroupCall()
    }
  }
}
