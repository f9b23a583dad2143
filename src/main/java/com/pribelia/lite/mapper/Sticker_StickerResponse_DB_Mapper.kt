/*
 * Converts a network sticker response into a database sticker list, copying version and update
 * flag and adding one StickerEntity per sticker in response order. Only the response-to-database
 * direction is filled in.
 */
package com.pribelia.lite.mapper

import com.pribelia.base.chat.mapper.EntityMapper
import com.pribelia.lite.entity.database.sticker.DBStickerListEntity
import com.pribelia.lite.entity.database.sticker.StickerEntity
import com.pribelia.lite.network.model.response.StickerResponse
import io.realm.RealmList
import javax.inject.Inject

class Sticker_StickerResponse_DB_Mapper @Inject constructor() :
    EntityMapper<StickerResponse, DBStickerListEntity> {

    override fun mapFromEntity(entity: StickerResponse): DBStickerListEntity {
        return DBStickerListEntity().apply {
            version = entity.version
            isUpdate = entity.isUpdate
            // A fresh RealmList is assigned first, so the let block always runs. When stickers is
            // null the list stays empty rather than null.
            stickerEntity = RealmList()
            this.stickerEntity?.let {
                entity.stickers?.forEach { sticker ->
                    it.add(StickerEntity().apply {
                        id = sticker.id
                        name = sticker.name
                        zip = sticker.zip
                        appID = sticker.appId
                        thumbnail = sticker.thumbnail
                        isDefault = sticker.isDefault
                        stickerType = sticker.stickerType
                        introUrl = sticker.introUrl
                    })
                }
            }
        }
    }

    override fun mapToEntity(domain: DBStickerListEntity): StickerResponse {
        TODO("Not yet implemented")
    }
}
