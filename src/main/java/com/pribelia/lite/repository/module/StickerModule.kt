/*
 * Builds a flow of sticker list state by giving NetworkBoundRepository three hooks: a remote fetch
 * that tries the token-based v2 endpoint first, a save that replaces the cached sticker list, and
 * a local read that always yields an entity. The base class's asFlow turns these hooks into State
 * values, and flowOn runs that upstream work on the io dispatcher from PostExecutionThread.
 */
package com.pribelia.lite.repository.module

import com.pribelia.lite.entity.database.sticker.DBStickerListEntity
import com.pribelia.lite.hilt.executor.PostExecutionThread
import com.pribelia.lite.local.db.DbManager
import com.pribelia.lite.mapper.Sticker_StickerResponse_DB_Mapper
import com.pribelia.lite.network.model.response.StickerResponse
import retrofit2.Response
import com.pribelia.lite.network.remote.RestStickerService
import com.pribelia.lite.repository.AuthRepository
import com.pribelia.lite.repository.base.NetworkBoundRepository
import com.pribelia.lite.repository.base.State
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

object StickerModule {
    fun provideStickerModuleStore(
        restStickerService: RestStickerService,
        dbManager: DbManager,
        postExecutionThread: PostExecutionThread,
        authRepository: AuthRepository,
        stickerRCDbMapper: Sticker_StickerResponse_DB_Mapper
    ): Flow<State<DBStickerListEntity>> {
        return object : NetworkBoundRepository<StickerResponse, DBStickerListEntity>() {

            override suspend fun fetchFromRemote(): Response<StickerResponse> {
                // The token is read on every remote call and passed only to the v2 request,
                // because the fallback request takes no token.
                val token = authRepository.getToken()

                // Fall back to the legacy sticker list when the v2 call fails
                return restStickerService.getStickerListV2(token).run {
                    if (isSuccessful) this
                    else restStickerService.getStickerList()
                }

            }

            override suspend fun saveRemoteData(data: StickerResponse) {
                val stickersResponse = data as StickerResponse
                // Clearing first makes the new list replace the stored one rather than add to it.
                dbManager.clearStickerListEntity()
                dbManager.saveStickerListEntity(stickerRCDbMapper.mapFromEntity(stickersResponse))
            }

            override fun fetchFromLocal(): Flow<DBStickerListEntity> = flow {
                // When no row is stored, a default empty entity is emitted instead, so each
                // collection emits exactly one non-null value.
                emit(dbManager.getStickerEntity() ?: DBStickerListEntity())
            }
        }.asFlow().flowOn(postExecutionThread.io)
    }
}
