/*
 * Turns a stored audio row into the UI audio model by copying its url and duration. The reverse
 * direction returns a new entity that carries none of the domain's values.
 */
package com.pribelia.lite.mapper

import com.pribelia.base.chat.mapper.EntityMapper
import com.pribelia.lite.entity.database.message.DbMessageAudioEntity
import com.pribelia.lite.entity.ui.message.NeAudio
import javax.inject.Inject

class AttachmentAudio_DB_UI_Mapper @Inject constructor() : EntityMapper<DbMessageAudioEntity, NeAudio> {

    override fun mapFromEntity(entity: DbMessageAudioEntity): NeAudio {
        return NeAudio().apply {
            url = entity.url
            duration = entity.duration
        }
    }

    override fun mapToEntity(domain: NeAudio): DbMessageAudioEntity {
        return DbMessageAudioEntity()
    }

}
