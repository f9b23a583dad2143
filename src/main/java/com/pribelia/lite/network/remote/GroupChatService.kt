/*
 * Retrofit suspend calls for group chat data: media items, a single media detail, gallery lists,
 * group info and background images. Three methods hit the same media_chat.json path and differ
 * only in how Moshi parses the body, so the query map a caller builds must produce a JSON array or
 * a single object to match the chosen method.
 */
package com.pribelia.lite.network.remote

import com.pribelia.lite.network.model.response.ImageBackgroundResponse
import com.pribelia.lite.network.model.response.InfoGroupResponse
import com.pribelia.lite.network.model.response.MediaInGroupResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface GroupChatService {
    @GET("api/v2/media_chat.json")
    suspend fun getItemMediaWithUid(@QueryMap mediaOptions: HashMap<String, String>): Response<List<MediaInGroupResponse>>

    /**
     * Same path as getItemMediaWithUid, but the body must be one JSON object; an array here fails
     * to parse.
     */
    @GET("api/v2/media_chat.json")
    suspend fun getDetailMediaForGroup(@QueryMap mediaOptions: HashMap<String, String>): Response<MediaInGroupResponse>

    @GET("api/v2/media_chat.json")
    suspend fun getListGalleryMedia(@QueryMap mediaOptions: HashMap<String, String>): Response<List<MediaInGroupResponse>>

    /**
     * The group id fills the final path segment.
     */
    @GET("api/groups/{group_id}")
    suspend fun getInfoGroup(@Path("group_id") group_id: String): Response<InfoGroupResponse>

    @GET("api/background/list")
    suspend fun getBackgrounds(): Response<ImageBackgroundResponse>

}
