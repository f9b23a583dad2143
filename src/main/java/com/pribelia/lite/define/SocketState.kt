package com.pribelia.lite.define

/**
 * Singleton states with no data; a when expression over them must list every object or add an else
 * branch.
 */
sealed class SocketState {
    object START : SocketState()

    object CONNECTED : SocketState()

    /**
     * Trung gian trạng thái đang kết nối socket.
     */
    object CONNECTING : SocketState()


    object CLOSED : SocketState()

    /**
     * Khi kết nối socket thất bại
     */
    object FAILURE : SocketState()

    /**
     * Khi Đăng nhập chat thành công
     */
    object LOGIN_SUCCESS : SocketState()

    /**
     * Khi Đăng xuất
     */
    object LOG_OUT : SocketState()
}
