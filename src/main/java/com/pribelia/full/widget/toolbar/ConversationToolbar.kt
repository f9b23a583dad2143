/*
 * Turns an inflated call-control layout into a toolbar whose buttons report camera, microphone,
 * speaker, accept and hang-up actions to one listener through debounced click handlers. The four
 * mode setters only change which buttons are visible and whether the toggles are checked. That
 * state lives entirely in the child views, which are looked up by id on each call. The listener is
 * read when a click fires, so it can be set after construction, and clicks made before it is set
 * are dropped.
 */
package com.pribelia.full.widget.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatToggleButton
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.full.R

class ConversationToolbar : FrameLayout {
    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        @AttrRes defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    /**
     * All three constructors run this. The layout is inflated with attachToRoot set to true, so
     * the toolbar itself becomes the parent. A view id that is missing from the layout is skipped
     * by the safe call rather than causing a crash.
     */
    private fun init(context: Context) {
        val root = LayoutInflater.from(context)
            .inflate(R.layout.view_conversation_toolbar, this, true)

        // The toggle's isChecked is read when the debounced action runs and is passed to the
        // listener as the requested state.
        root.findViewById<AppCompatToggleButton>(R.id.toggle_camera)?.apply {
            clickDebounce {
                mCallBack?.onToggleCamera(isChecked)
            }
        }

        root.findViewById<AppCompatToggleButton>(R.id.toggle_mic)?.apply {
            clickDebounce {
                mCallBack?.onToggleMicro(isChecked)
            }
        }

        root.findViewById<AppCompatToggleButton>(R.id.toggle_speaker)?.apply {
            clickDebounce {
                mCallBack?.onToggleSpeaker(isChecked)
            }
        }

        root.findViewById<AppCompatImageView>(R.id.button_end)?.apply {
            clickDebounce {
                mCallBack?.onHangUp()
            }
        }

        root.findViewById<AppCompatImageView>(R.id.btnCallIncomingAccept)?.apply {
            clickDebounce {
                mCallBack?.onAccept()
            }
        }

        // Cancelling an incoming call and ending a call both go through onHangUp, so the listener
        // cannot tell them apart by callback alone.
        root.findViewById<AppCompatImageView>(R.id.btnCallIncomingCancel)?.apply {
            clickDebounce {
                mCallBack?.onHangUp()
            }
        }
    }

    // Hides the camera toggle
    private fun showCamera() {
        findViewById<AppCompatToggleButton>(R.id.toggle_camera)?.apply {
            this.isVisible = false
        }
    }

    /**
     * Incoming audio call: only the accept/cancel group is visible. The mic is reset to checked
     * and the speaker to unchecked, so the later outgoing layout starts from those states.
     */
    fun setAudioInMode() {
        showAcceptCancel(true)
        showMic(false)
        showSpeaker(false)
        showCamera()
        showEndCall(false)

        enableMicro()
        enableSpeaker(false)
    }

    fun setAudioOutMode() {
        showAcceptCancel(false)
        showMic(true)
        showSpeaker(true)
        showCamera()
        showEndCall(true)

        enableMicro()
        enableSpeaker(false)
    }


    /**
     * Unlike setAudioInMode, this leaves the mic and speaker checked states as they were.
     */
    fun setVideoInMode() {
        showAcceptCancel(true)
        showMic(false)
        showSpeaker(false)
        showCamera()
        showEndCall(false)
    }

    /**
     * The only mode that leaves the speaker checked.
     */
    fun setVideoOutMode() {
        showAcceptCancel(false)
        showMic(true)
        showSpeaker(true)
        showCamera()
        showEndCall(true)

        enableMicro()
        enableSpeaker(true)
    }

    /**
     * The calling row and the incoming row are mutually exclusive. Passing true shows
     * layoutCallIncoming and hides layoutCalling.
     */
    fun showAcceptCancel(show: Boolean) {
        findViewById<LinearLayoutCompat>(R.id.layoutCalling)?.apply {
            isVisible = !show
        }

        findViewById<ConstraintLayout>(R.id.layoutCallIncoming)?.apply {
            isVisible = show
        }
    }

    fun showEndCall(show: Boolean) {
        findViewById<AppCompatImageView>(R.id.button_end)?.apply {
            isVisible = show
        }
    }

    fun showMic(show: Boolean) {
        findViewById<AppCompatToggleButton>(R.id.toggle_mic)?.apply {
            isVisible = show
        }
    }

    fun showSpeaker(show: Boolean) {
        findViewById<AppCompatToggleButton>(R.id.toggle_speaker)?.apply {
            isVisible = show
        }
    }

    /**
     * Forces the speaker toggle visible even if the current mode hid it.
     */
    fun showSpeakerChecked(check: Boolean) {
        findViewById<AppCompatToggleButton>(R.id.toggle_speaker)?.apply {
            isVisible = true
            isChecked = check
        }
    }

    /**
     * This overload shows the camera toggle, while the no-argument showCamera hides it.
     */
    fun showCamera(check: Boolean) {
        findViewById<AppCompatToggleButton>(R.id.toggle_camera)?.apply {
            isVisible = true
            isChecked = check
        }
    }

    /**
     * With no argument, the mic toggle is checked.
     */
    private fun enableMicro(micro: Boolean = true) {
        findViewById<AppCompatToggleButton>(R.id.toggle_mic)?.apply {
            isChecked = micro
        }
    }

    private fun enableSpeaker(speaker: Boolean) {
        findViewById<AppCompatToggleButton>(R.id.toggle_speaker)?.apply {
            isChecked = speaker
        }
    }

    /**
     * Returns false when the speaker toggle is not in the layout.
     */
    fun isSpeakerOn(): Boolean {
        findViewById<AppCompatToggleButton>(R.id.toggle_speaker)?.apply {
            return isChecked
        }
        return false
    }

    /**
     * Passing null detaches the listener, and later clicks are then ignored.
     */
    fun setDToolbarClickListener(callBack: DToolbarListener?) {
        mCallBack = callBack
    }

    private var mCallBack: DToolbarListener? = null

    /**
     * True while the hang-up button shows, i.e. the call is under way.
     */
    val isEndCall: Boolean
        get() = findViewById<AppCompatImageView>(R.id.button_end)?.isVisible == true
}
