/*
 * Declares connecting, disconnecting, a connection check and a suspending paged request for the
 * group list.
 */
package com.pribelia.lite.socket.listener

public interface SocketListener {
    public fun connectSocket()
    public fun disConnectSocket()
    public fun isConnect(): Boolean
    public suspend fun getListGroup(sortBy: Int, pIndex: Int, pSize: Int)
}
