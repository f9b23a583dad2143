/*
 * Expands a message's list of UI images into stored image rows, one per image, each tagged with
 * the caller's message id.
 */
package com.pribelia.lite.mapper

import com.pribelia.base.chat.mapper.EntityMapper
import com.pribelia.lite.entity.database.message.DbMessageImageEntity
import com.pribelia.lite.entity.ui.message.NeImage
import javax.inject.Inject

class AttachmentImage_SK_DB_Mapper @Inject constructor() : EntityMapper<DbMessageImageEntity, NeImage> {

    override fun mapToEntity(domain: NeImage): DbMessageImageEntity {
        TODO("Not yet implemented")
    }

    override fun mapFromEntity(entity: DbMessageImageEntity): NeImage {
        TODO("Not yet implemented")
    }

    /**
     * Rows keep the list's order. A null or empty list yields an empty list, never null.
     */
    fun mapNeImageToDbImage(messageId: String, list : List<NeImage>?) : List<DbMessageImageEntity> {
        val listOfAttachment = ArrayList<DbMessageImageEntity>()
        // For example, three images under message "m1" give three rows, each with messageId "m1"
        // and its own sub_index, index, url, width, height and loading flag.
        list?.forEach {
            listOfAttachment.add(DbMessageImageEntity().apply {
                this.messageId = messageId
                this.sub_index = it.sub_index
                this.url = it.url
                this.width = it.width
                this.height = it.height
                this.index = it.index
                this.isLoading = it.isLoading
            })
        }
        return listOfAttachment
    }
}
