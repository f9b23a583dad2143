/*
 * Singleton entry point that keeps the core given at init, delegates application setup to it, and
 * opens the activity in one of two modes. It also holds mutable flags and state shared across the
 * SDK; three fields are volatile, so a write made on one thread is visible to the others.
 */
package com.pribelia.full.ui.sdk

import android.app.Application
import android.content.Context

import androidx.annotation.Keep

import com.pribelia.base.chat.coroutine.NetAloEvent
import com.pribelia.lite.entity.socket.Call
import com.pribelia.lite.entity.ui.theme.NeTheme
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.sdk.SdkConfig

@Keep
object NetAloSDK {
    var cameraImageLaunched: Boolean = false
    var cameraVideoLaunched: Boolean = false

    var mainViewModelCall: Call? = null

    @Volatile
    var activeGroup: String? = null

    @Volatile
    var isInChatInfo: Boolean = false

    @Volatile
    var fragmentDisplay: String? = null

    private var netAloSdkNetAloCore: NetAloSdkCore? = null

    fun initNetAloSDK(
        context: Application,
        netAloSdkCore: NetAloSdkCore,
        sdkConfig: SdkConfig,
        neTheme: NeTheme? = null
    ) {
        // The core is kept so that getNetAloEvent can reach it later.
        netAloSdkNetAloCore = netAloSdkCore
        netAloSdkCore.initNetAloSdkApplication(context, sdkConfig, neTheme)
    }

    /**
     * Passes true as the second argument and no call, whereas openNetAlo passes false and forwards
     * the caller's call and notification flag.
     */
    fun openNetAloSDK(context: Context, neUserChat: NeUser? = null) {
        NetAloActivity.startSDK(context, true, neUserChat, null, false)
    }

    fun openNetAlo(context: Context, neUserChat: NeUser? = null, call: Call? = null, isNotification: Boolean = false) {
        NetAloActivity.startSDK(context, false, neUserChat, call, isNotification)
    }

    // Null until initNetAloSDK has been called
    fun getNetAloEvent(): NetAloEvent? = netAloSdkNetAloCore?.getNetAloEvent()

}
