/*
 * Posts the given sticker IDs to the server with the stored auth token and returns the service's
 * response.
 */
package com.pribelia.lite.repository

import com.pribelia.lite.network.model.request.UpdateListStickersRequest

internal suspend fun StickerRepository.sendCurrentStickerList(currentStickerIds: List<Int>) =
    restStickerService.updateCurrentStickerList(
        authRepository.getToken(),
        UpdateListStickersRequest(
            currentStickerIds
        )
    )
