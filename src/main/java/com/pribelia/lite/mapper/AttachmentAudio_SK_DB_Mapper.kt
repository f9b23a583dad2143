/*
 * Builds the stored audio row for one message, keying it by the caller's message id and copying
 * the url and duration from the UI audio.
 */
package com.pribelia.lite.mapper

import com.pribelia.lite.entity.database.message.DbMessageAudioEntity
import com.pribelia.lite.entity.ui.message.NeAudio
import javax.inject.Inject

class AttachmentAudio_SK_DB_Mapper @Inject constructor() {

    fun mapNeAudioToDbAudio(messageId: String, audio : NeAudio)  = DbMessageAudioEntity().apply {
        this.messageId = messageId
        url = audio.url
        duration = audio.duration
    }

}
