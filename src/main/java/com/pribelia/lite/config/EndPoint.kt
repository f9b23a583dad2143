package com.pribelia.lite.config

/**
 * Object cấu hình các endpoint
 */
object EndPoint {

    /**
     * Only this object can change these values; URL_CDN stays writable from outside.
     */
    var URL_STICKER_CDN = "https://cdn.chat.example/sticker-image"
        private set

    /**
     * Dùng để load base URL của image dùng cho preview, hiển thị hình user
     */
    var URL_CDN = "https://cdn.chat.example/profiles/"

    var URL_JITSI_MEET = "https://meet.chat.example:8443/"
        private set

    /**
     * This value is private and has no getter, so it is only read inside this object.
     */
    private var URL_TURN = "https://api.chat.example"

    /**
     * api dùng cho socket, dùng để connect socket
     */
    var URL_SOCKET = "https://conn1.chat.example"
        private set

    /**
     * api dùng cho rest request thông thường
     */
    var URL_API = "https://api.chat.example"
        private set


    fun setURL_API() {
        URL_API = "https://api.chat.example"
    }

    fun setURL_SOCKET() {
        URL_SOCKET = "https://conn1.chat.example"
    }

    fun setURL_TURN() {
        // The setters take no arguments and assign fixed values; only the TURN one changes its
        // scheme, from https to a turn address.
        URL_TURN = "turn:turn1.chat.example:3478"
    }
}
