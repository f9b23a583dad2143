/*
 * Reports whether the player's controls are currently shown.
 */
package com.pribelia.full.widget.video

interface IPlayerClickListener {
    fun isShowController(isVisible: Boolean)
}
