/*
 * Reads one stored image row into the UI image, carrying over its position fields sub_index and
 * index, its url and dimensions, and the loading flag.
 */
package com.pribelia.lite.mapper

import com.pribelia.base.chat.mapper.EntityMapper
import com.pribelia.lite.entity.database.message.DbMessageImageEntity
import com.pribelia.lite.entity.ui.message.NeImage
import javax.inject.Inject

/**
 * Converts DbMessageImageEntity to NeImage
 */
class AttachmentImage_DB_UI_Mapper @Inject constructor() : EntityMapper<DbMessageImageEntity, NeImage> {

    override fun mapFromEntity(entity: DbMessageImageEntity): NeImage {
        return NeImage().apply {
            this.sub_index = entity.sub_index
            this.url = entity.url
            this.width = entity.width
            this.height = entity.height
            this.index = entity.index
            this.isLoading = entity.isLoading
        }
    }

    /**
     * Returns a freshly constructed row, and nothing from the image is copied.
     */
    override fun mapToEntity(domain: NeImage): DbMessageImageEntity {
        return DbMessageImageEntity()
    }

}
