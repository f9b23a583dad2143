package com.pribelia.full.ui.main.chat

import androidx.core.view.isVisible
import com.pribelia.base.chat.logger.Logger
import kotlinx.coroutines.flow.FlowCollector

/**
 * Socket-state collector.
 *
 * Cập nhật trạng thái kết nối trên toolbar; khi socket kết nối lại thì
 * reload list, init sticker, retry tin gửi lỗi và xóa unread count.
 */
internal class ConnectSocketCollector(
    private val fragment: BaseChatFragment,
) : FlowCollector<Boolean> {

    /**
     * Each emitted value first updates the toolbar connection indicator, even before the chat list
     * exists, so the indicator never lags the socket.
     */
    override suspend fun emit(value: Boolean) {
        with(fragment) {
            binding.toolbar.setCheckConnection(value)
            // Bỏ qua khi list chat chưa được khởi tạo.
            if (listChatAdapter == null) return

            if (value) {
                onSocketReconnected()
            } else {
                Logger.e("socket-disconnect")
            }
        }
    }

    /**
     * Sự kiện socket reconnect thành công. Reload list, init sticker,
     * retry mọi tin gửi bị lỗi, xóa unread count.
     */
    private fun BaseChatFragment.onSocketReconnected() {
        // A secret chat whose waiting-accept view is still visible is re-initialised instead of
        // reloading messages; every other case reloads the list.
        if (neGroup.isSecretChat) {
            // Secret chat còn chờ accept → init lại secret chat thay vì reload list.
            if (binding.viewSecretWaitingAccept.isVisible) {
                initSecretChat()
            } else {
                viewModel.getListMessage()
            }
        } else {
            viewModel.getListMessage()
        }

        initStickerView()

        // Failed sends are retried only after the list reload has been requested, and unread count
        // is cleared last.
        retryCurrentFailMessages()
        viewModel.clearUnreadMessageCount()
    }
}
