/*
 * Reads a stored background row into the UI background model, copying only the image url and the
 * blur flag.
 */
package com.pribelia.lite.mapper

import com.pribelia.base.chat.mapper.EntityMapper
import com.pribelia.lite.entity.database.message.DbMessageBackgroundEntity
import com.pribelia.lite.entity.ui.theme.NeBackground
import javax.inject.Inject

/**
 * Converts DbMessageBackgroundEntity to NeBackground
 */
class AttachmentBackground_DB_UI_Mapper @Inject constructor() : EntityMapper<DbMessageBackgroundEntity, NeBackground> {

    override fun mapFromEntity(entity: DbMessageBackgroundEntity): NeBackground {
        return NeBackground().apply {
            this.background_url = entity.backgroundUrl
            this.is_blur = entity.isBlur
        }
    }

    /**
     * The domain's url and blur flag are not copied, so the result holds only what the entity's
     * no-argument constructor sets, and a round trip through this mapper loses both values.
     */
    override fun mapToEntity(domain: NeBackground): DbMessageBackgroundEntity {
        return DbMessageBackgroundEntity()
    }

}
