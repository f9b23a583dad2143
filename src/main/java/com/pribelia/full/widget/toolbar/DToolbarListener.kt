/*
 * Callbacks for call controls: microphone, camera and speaker toggles, hang up and accept.
 */
package com.pribelia.full.widget.toolbar

interface DToolbarListener{
    fun onToggleMicro(isChecked: Boolean)
    fun onToggleCamera(isChecked: Boolean)
    fun onHangUp()
    fun onToggleSpeaker(isChecked: Boolean)
    fun onAccept()
}
