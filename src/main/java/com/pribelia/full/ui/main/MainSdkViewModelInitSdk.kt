/*
 * Starts SDK setup on the view model's IO dispatcher. It first sets up the Realm store and the
 * secret-chat keys, and it may open a one-to-one chat. It then starts each socket listener setup
 * in its own coroutine, and each of these coroutines uses the same io plus handlerError context.
 * callbackSuccess runs as soon as those coroutines are queued, not when they finish.
 */
package com.pribelia.full.ui.main

import androidx.lifecycle.viewModelScope
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.repository.secretChat.ChatSecretUtils
import com.pribelia.lite.repository.secretChat.impl.RealmStatic
import kotlinx.coroutines.launch

/**
 * Launches SDK initialization and socket startup for [MainSdkViewModel].
 */
fun MainSdkViewModel.launchInitSDK(neUserChat: NeUser?, callbackSuccess: () -> Unit) {
    // Steps in this block run in order, so the Realm init, the key loading and the optional chat
    // start all finish before any socket coroutine is launched.
    viewModelScope.launch(getPostExecutionThread.io + handlerError) {
        RealmStatic.init(getDbManager)
        ChatSecretUtils.loadKeyAndInit(getPreferences)
        // A null neUserChat skips opening a chat. Otherwise startOneByOneChat is called with true.
        if (neUserChat != null) {
            startOneByOneChat(neUserChat, true)
        }
        // These launch on viewModelScope, not on this coroutine, so they are siblings that run
        // concurrently. The outer block does not wait for them, and if one throws, the others are
        // not cancelled.
        viewModelScope.launch(getPostExecutionThread.io + handlerError) {
            netAloSdkCore.socketUpdateUserStatus()
        }
        viewModelScope.launch(getPostExecutionThread.io + handlerError) {
            initSocketUpdateCall()
        }
        viewModelScope.launch(getPostExecutionThread.io + handlerError) {
            initSocketGroup()
        }
        viewModelScope.launch(getPostExecutionThread.io + handlerError) {
            initSocketCreateGroup()
        }
        viewModelScope.launch(getPostExecutionThread.io + handlerError) {
            initSocketNewRegisterGroup()
        }
        viewModelScope.launch(getPostExecutionThread.io + handlerError) {
            initSocketDeleteGroup()
        }
        viewModelScope.launch(getPostExecutionThread.io + handlerError) {
            initSocketDeleteMessage()
        }
        viewModelScope.launch(getPostExecutionThread.io + handlerError) {
            initSocketUpdateMessage()
        }
        viewModelScope.launch(getPostExecutionThread.io + handlerError) {
            initSocketUpdateGroup()
        }
        viewModelScope.launch(getPostExecutionThread.io + handlerError) {
            initSocketAcceptSecretChat()
        }
        viewModelScope.launch(getPostExecutionThread.io + handlerError) {
            initSocketDeleteSecretChat()
        }
        viewModelScope.launch(getPostExecutionThread.io + handlerError) {
            initSocketStartSecretChat()
        }
        viewModelScope.launch(getPostExecutionThread.io + handlerError) {
            initSocketInviteGroupCall()
        }
        viewModelScope.launch(getPostExecutionThread.io + handlerError) {
            initSocketJoinGroupCall()
        }
        viewModelScope.launch(getPostExecutionThread.io + handlerError) {
            initSocketStopGroupCall()
        }
        viewModelScope.launch(getPostExecutionThread.io + handlerError) {
            initSocketLiveLocation()
        }
        // Called on the IO dispatcher, not the main one, while the listener coroutines may still
        // be running. It is skipped if any earlier sequential step throws.
        callbackSuccess()
    }
}
