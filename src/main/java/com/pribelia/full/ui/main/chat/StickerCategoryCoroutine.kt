/*
 * Loads sticker categories, fetching more from the server when the database holds fewer entities
 * than the default plus current sticker counts; otherwise it builds them from the entities already
 * read.
 */
package com.pribelia.full.ui.main.chat

import com.pribelia.base.chat.logger.Logger
import com.pribelia.lite.entity.ui.SubNeCategory
import io.realm.Realm

internal fun ChatViewModel.stickerCategoryCoroutine(callbackSuccess: (List<SubNeCategory>, Boolean) -> Unit) {
    // Refreshes the default Realm so that the read below sees the latest committed data.
    Realm.getDefaultInstance().use { it.refresh() }

    val dbEmotionEntityList = stickerRepository.stickerCategory
    val stickerSize =
        getPreferences.defaultStickerSize + getPreferences.currentStickerSize

    Logger.e("2513 - dbEmotionEntityList = ${dbEmotionEntityList.size} / stickerSize = $stickerSize")
    if (dbEmotionEntityList.size < stickerSize) {
        stickerRepository.getMoreStickersOfCurrentUserFromServer(
            downloadRepository,
            StickerFetchSuccess(this, callbackSuccess),
            StickerFetchFailure(this, dbEmotionEntityList, callbackSuccess),
        )
    } else {
        setupStickers(dbEmotionEntityList, callbackSuccess, false)
    }
}
