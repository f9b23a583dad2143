/*
 * Wraps setupStickers with its flag set to false; StickerFetchFailure uses it to show the entities
 * read before a failed fetch.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.lite.entity.database.sticker.DbEmotionEntity
import com.pribelia.lite.entity.ui.SubNeCategory

internal fun ChatViewModel.setupStickersFromDbCoroutine(
    dbEmotionEntityList: List<DbEmotionEntity>,
    callbackSuccess: (List<SubNeCategory>, Boolean) -> Unit
) = setupStickers(dbEmotionEntityList, callbackSuccess, false)
