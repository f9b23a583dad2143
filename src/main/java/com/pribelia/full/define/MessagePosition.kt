/*
 * Closed set of four singleton message positions, letting when-expressions over them be
 * exhaustive.
 */
package com.pribelia.full.define

sealed class MessagePosition {
    object TOP : MessagePosition()
    object MID : MessagePosition()
    object BOTTOM : MessagePosition()
    object SINGLE : MessagePosition()
}
