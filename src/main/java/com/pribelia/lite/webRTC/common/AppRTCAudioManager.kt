/*
 * Saves the phone's audio mode, speaker and microphone state in start, then takes transient
 * voice-call focus, enters communication mode and listens for headset plug broadcasts. Every plug
 * broadcast and every speaker switch made while running go through updateAudioDeviceState. That
 * method rebuilds the set of available devices, picks one, sets the speakerphone and tells the
 * listener only when something changed. stop undoes these steps and clears the device state, so
 * start and stop must come in pairs; extra calls of either are ignored.
 */
package com.pribelia.lite.webRTC.common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Build
import com.pribelia.base.chat.logger.Logger

/**
 * Audio routing of a call: communication mode and audio focus while started, and the output device
 * (speaker, wired headset or earpiece) chosen from what is plugged in and the speaker switch.
 * The phone's previous audio state is put back on stop.
 */
class AppRTCAudioManager private constructor(private val context: Context) {

    enum class AudioDevice { SPEAKER_PHONE, WIRED_HEADSET, EARPIECE, BLUETOOTH, NONE }

    interface AudioManagerEvents {
        fun onAudioDeviceChanged(
            selectedAudioDevice: AudioDevice?,
            availableAudioDevices: Set<AudioDevice>?
        )
    }

    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private var events: AudioManagerEvents? = null
    /**
     * Makes a second start a no-op, so the saved state is never overwritten with values this class
     * has already changed.
     */
    private var running = false
    private var savedAudioMode = AudioManager.MODE_INVALID
    private var savedIsSpeakerPhoneOn = false
    private var savedIsMicrophoneMute = false
    /**
     * Not reset by stop: a choice made while stopped is applied at the next start.
     */
    private var speakerEnabled = false
    private var selectedAudioDevice = AudioDevice.NONE
    private var availableAudioDevices: Set<AudioDevice> = emptySet()

    private val focusListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        Logger.d("AppRTCAudioManager onAudioFocusChange: $focusChange")
    }

    private val headsetReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            updateAudioDeviceState()
        }
    }

    @Suppress("DEPRECATION")
    fun start(audioManagerEvents: AudioManagerEvents) {
        if (running) return
        running = true
        events = audioManagerEvents
        // Read before anything is changed, so stop can put these three values back.
        savedAudioMode = audioManager.mode
        savedIsSpeakerPhoneOn = audioManager.isSpeakerphoneOn
        savedIsMicrophoneMute = audioManager.isMicrophoneMute
        audioManager.requestAudioFocus(
            focusListener, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
        )
        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
        audioManager.isMicrophoneMute = false
        val filter = IntentFilter(Intent.ACTION_HEADSET_PLUG)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(headsetReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(headsetReceiver, filter)
        }
        // The first update after start always notifies, since the selected device NONE and the
        // empty set never match a computed result.
        updateAudioDeviceState()
    }

    @Suppress("DEPRECATION")
    fun stop() {
        if (!running) return
        running = false
        // Unregistered before the restore, so no later plug broadcast can set the speakerphone
        // again.
        context.unregisterReceiver(headsetReceiver)
        audioManager.isSpeakerphoneOn = savedIsSpeakerPhoneOn
        audioManager.isMicrophoneMute = savedIsMicrophoneMute
        audioManager.mode = savedAudioMode
        audioManager.abandonAudioFocus(focusListener)
        events = null
        // Reset so that the next start notifies again.
        selectedAudioDevice = AudioDevice.NONE
        availableAudioDevices = emptySet()
    }

    /**
     * Speaker on, or back to the headset or earpiece; without either the speaker stays the output.
     */
    fun setSpeakerEnable(enable: Boolean) {
        speakerEnabled = enable
        if (running) updateAudioDeviceState()
    }

    @Suppress("DEPRECATION")
    private fun updateAudioDeviceState() {
        val devices = mutableSetOf<AudioDevice>()
        // A headset replaces the earpiece, the earpiece counts only on devices with telephony, and
        // the speaker is always there. A tablet with neither gets just SPEAKER_PHONE, chosen
        // whatever the switch says.
        if (audioManager.isWiredHeadsetOn) {
            devices.add(AudioDevice.WIRED_HEADSET)
        } else if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            devices.add(AudioDevice.EARPIECE)
        }
        devices.add(AudioDevice.SPEAKER_PHONE)
        val selected = when {
            speakerEnabled -> AudioDevice.SPEAKER_PHONE
            AudioDevice.WIRED_HEADSET in devices -> AudioDevice.WIRED_HEADSET
            AudioDevice.EARPIECE in devices -> AudioDevice.EARPIECE
            else -> AudioDevice.SPEAKER_PHONE
        }
        // Applied on every update, even when the selection did not change.
        audioManager.isSpeakerphoneOn = selected == AudioDevice.SPEAKER_PHONE
        // Sets compare by content, so a broadcast that changes nothing sends no event.
        if (selected != selectedAudioDevice || devices != availableAudioDevices) {
            selectedAudioDevice = selected
            availableAudioDevices = devices
            events?.onAudioDeviceChanged(selected, devices)
        }
    }

    companion object {
        fun create(context: Context): AppRTCAudioManager = AppRTCAudioManager(context)
    }
}
