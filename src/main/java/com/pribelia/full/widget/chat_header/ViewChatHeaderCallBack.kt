/*
 * Click actions raised by the chat header, including the SOS start and stop choice.
 */
package com.pribelia.full.widget.chat_header

interface ViewChatHeaderCallBack {
    fun onBack()
    fun onVoiceCallClicked()
    fun onVideoCallClicked()

    fun onMoreClicked()
    fun onBlockUserClicked()
    fun onMakeFriendClicked()
    fun onGoneNewContact()

    fun onChangeBackgroundClicked()
    fun onSosCallClicked()
    fun onSosStopClicked()
}
