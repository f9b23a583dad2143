package com.pribelia.full.widget.record

import android.media.MediaRecorder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pribelia.lite.util.CompressUtil
import java.io.File
import java.lang.System.currentTimeMillis
import java.util.concurrent.atomic.AtomicBoolean

class MediaRecordHelper {

    companion object {
        private var mInstance: MediaRecordHelper? = null

    }

    private var mAudioRecord: MediaRecorder? = null
    private var audioFile: File? = null

    private val isRecordStarted = AtomicBoolean(false)

    private var recordFileStartTime: Long? = 0
    private var recordFileDuration: Long? = 0

    private fun releaseRecorder() {
        try {
            val currentTime = currentTimeMillis()
            // Duration is whole seconds, truncated: a start at 1000 ms and a stop at 3900 ms gives
            // 2.
            recordFileDuration =
                    (currentTime - (recordFileStartTime ?: 0)) / 1000

            // Runs even when nothing is recording, so a failed start also clears the state; a
            // stop that throws still releases the recorder and clears the flag and the
            // reference.
            try {
                mAudioRecord?.stop()
            } finally {
                mAudioRecord?.release()
                isRecordStarted.set(false)
                mAudioRecord = null
            }

        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
        }

    }

    fun startRecord() {
        try {
            // a second call while recording stops the running recording
            if (isRecordStarted.get()) {
                releaseRecorder()
                return
            }
            audioFile = CompressUtil.createAudioFile()
            // No file to write into, so the recorder is not configured at all.
            if (audioFile == null) {
                releaseRecorder()
                return
            }

            // MediaRecorder setters must follow this order: source, then output format, then
            // encoder and file, then prepare and start.
            mAudioRecord = MediaRecorder()
            mAudioRecord?.setAudioSource(MediaRecorder.AudioSource.MIC)
            mAudioRecord?.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            mAudioRecord?.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            mAudioRecord?.setAudioSamplingRate(16000)
            mAudioRecord?.setOutputFile(audioFile?.absolutePath)

            mAudioRecord?.setOnErrorListener { _, _, _ -> }

            mAudioRecord?.prepare()
            mAudioRecord?.start()
            // Timestamp is taken only after start succeeded, so a failed start does not move the
            // duration baseline.
            recordFileStartTime = currentTimeMillis()
            isRecordStarted.set(true)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
        }

    }

    fun stopRecord() {
        if (mAudioRecord != null && isRecordStarted.get())
            releaseRecorder()
    }

    /**
     * Both checks are needed because a release that throws can leave the flag set while the recorder
     * reference remains.
     */
    fun isRecording() = mAudioRecord != null && isRecordStarted.get()

    fun recordDuration() = recordFileDuration ?: 0L

    fun recordFile() = audioFile

}
