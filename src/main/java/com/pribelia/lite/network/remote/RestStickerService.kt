/*
 * Retrofit service for the sticker catalogue and the current user's sticker selection. Each call
 * but the unversioned list sends a TC-Token header. Each call returns the raw Response, so callers
 * must check the status code themselves.
 */
package com.pribelia.lite.network.remote

import com.pribelia.lite.network.model.request.UpdateListStickersRequest
import com.pribelia.lite.network.model.response.CurrentStickerResponse
import com.pribelia.lite.network.model.response.StickerResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface RestStickerService {
    /**
     * This is the only call here sent without a token header.
     */
    @GET("api/list_stickers")
    suspend fun getStickerList(
    ): Response<StickerResponse>

    @GET("api/v2/list_stickers")
    suspend fun getStickerListV2(
        @Header("TC-Token") token: String
    ): Response<StickerResponse>

    @GET("api/list_stickers_id_current_user")
    suspend fun getStickerListOfCurrent(
        @Header("TC-Token") token: String
    ): Response<CurrentStickerResponse>

    /**
     * Posts the new sticker ID list, and the reply body is typed as a plain String rather than a
     * model.
     */
    @POST("api/update_stickers_id_current_user")
    suspend fun updateCurrentStickerList(
        @Header("TC-Token") token: String,
        @Body body: UpdateListStickersRequest
    ): Response<String>
}
