package com.pribelia.lite.mapper

import com.pribelia.lite.entity.database.message.DbMessageBackgroundEntity
import com.pribelia.lite.entity.ui.theme.NeBackground
import javax.inject.Inject

/**
 * Builds the stored background row of a background-change message.
 */
class AttachmentBackground_SK_DB_Mapper @Inject constructor() {
    /**
     * The row is keyed by the message id the background came with.
     */
    fun mapNeBackgroundToDbBackground(messageId: String, background: NeBackground) =
        DbMessageBackgroundEntity().apply {
            this.messageId = messageId
            backgroundUrl = background.background_url
            isBlur = background.is_blur
        }
}
