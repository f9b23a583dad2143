/*
 * Backs a sticker market screen by loading sticker categories and store stickers on the IO
 * dispatcher, downloading chosen stickers into the database, and mapping stored categories into UI
 * category objects. getAllCurrentSticker fills cachedStickerCategory, and getStickerCategory
 * returns that cache without reading the database; until the cache is filled, every
 * getStickerCategory call reads the database. Each coroutine combines viewModelScope's context
 * with the IO dispatcher and handlerError, so the work ends when the ViewModel is cleared. Only
 * getAllCurrentSticker switches to the main dispatcher before its callback.
 */
package com.pribelia.full.ui.main.stickers

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.pribelia.base.chat.json.JsonSerializer
import com.pribelia.base.chat.logger.Logger
import com.pribelia.full.basechat.BaseSDKViewModel
import com.pribelia.full.dispatchers.Dispatcher
import com.pribelia.lite.entity.database.sticker.DbEmotionEntity
import com.pribelia.lite.entity.database.sticker.StickerEntity
import com.pribelia.lite.entity.ui.NeCategory
import com.pribelia.lite.entity.ui.NeSticker
import com.pribelia.lite.entity.ui.SubNeCategory
import com.pribelia.lite.local.db.DbManager
import com.pribelia.lite.repository.AuthRepository
import com.pribelia.lite.repository.GroupRepository
import com.pribelia.lite.repository.SocketRepository
import com.pribelia.lite.repository.StickerRepository
import com.pribelia.lite.repository.handlefile.DownloadRepository
import com.pribelia.lite.repository.handlefile.UploadRepository
import com.pribelia.lite.util.CallbackResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
@ExperimentalCoroutinesApi
class StickersMarketViewModel @Inject constructor(
    socketRepository: SocketRepository,
    private val authRepository: AuthRepository,
    private val uploadRepository: UploadRepository,
    val downloadRepository: DownloadRepository,
    val stickerRepository: StickerRepository,
    groupRepository: GroupRepository,
    private val dbManager: DbManager,
    private val jsonSerializer: JsonSerializer,
    navigationDispatcher: Dispatcher<(NavController) -> Unit>
) : BaseSDKViewModel(socketRepository, groupRepository, navigationDispatcher) {
    /**
     * Holds the filtered, position-sorted categories from the latest getAllCurrentSticker run and
     * stays null before that. refreshDbStickerCategory does not reset it.
     */
    private var cachedStickerCategory:  List<DbEmotionEntity>? = null

    fun downloadSelectedStickerFromMarket(
        stickerEntity: StickerEntity,
        callbackSuccess: () -> Unit,
        callbackError: () -> Unit
    ) {
        // The callbacks go straight to the repository, so that code decides which thread they run
        // on.
        viewModelScope.launch(viewModelScope.coroutineContext + getPostExecutionThread.io + handlerError) {
            stickerRepository.downloadAndAddStickerToDBFromMarket(
                stickerEntity,
                downloadRepository,
                callbackSuccess,
                callbackError
            )
        }
    }


    fun getStickerCategory(result: CallbackResult<List<DbEmotionEntity>>) {
        if (cachedStickerCategory != null){
            // A cache hit answers at once on the caller's thread.
            result.callBackSuccess(cachedStickerCategory!!)
        }
        else {
            // A cache miss answers later on the IO dispatcher with the full database list. That
            // list is neither filtered nor stored in the cache.
            viewModelScope.launch(viewModelScope.coroutineContext + getPostExecutionThread.io + handlerError) {
                result.callBackSuccess(dbManager.getStickerCategory())
            }
        }
    }

    fun getAllCurrentSticker(
        callbackSuccess: (List<SubNeCategory>) -> Unit
    ) {
        viewModelScope.launch(viewModelScope.coroutineContext + getPostExecutionThread.io + handlerError) {
            Logger.e("2513 - getAllCurrentSticker called}")
            // Keep default categories and those owned by the current user
            this@StickersMarketViewModel.cachedStickerCategory =
                dbManager.getStickerCategory()
                    .filter { it.isDefault || it.serverId?.let { serverId -> getPreferences.currentUserStickers?.contains(serverId.toInt()) } == true }
                    .sortedBy { it.localPosition }
            var data = mutableListOf<SubNeCategory>()
            this@StickersMarketViewModel.cachedStickerCategory?.forEach { dbStickerCategory ->
                data.add(SubNeCategory(false, NeCategory().apply {
                    this.id = dbStickerCategory.id
                    this.serverId = dbStickerCategory.serverId
                    this.name = dbStickerCategory.name
                    this.thumbnail = dbStickerCategory.thumbnail
                    this.imageUrl = dbStickerCategory.imageUrl
                    this.updatedAt = dbStickerCategory.updatedAt
                    this.localPosition = dbStickerCategory.localPosition
                    // The list starts as an empty ArrayList so the safe cast below succeeds and
                    // addAll can fill it. A category whose stickers are null keeps this empty
                    // list.
                    this.stickers = arrayListOf()
                    this.isDefault = dbStickerCategory.isDefault
                    this.stickerType = dbStickerCategory.stickerType
                    dbStickerCategory.stickers?.let { category ->
                        (this.stickers as? ArrayList<NeSticker>)?.addAll(
                            category.map {
                                // Only these six sticker fields are copied into the UI object.
                                NeSticker().apply {
                                    id = it.id
                                    name = it.name
                                    filePath = it.filePath
                                    categoryId = it.categoryId
                                    sentTime = it.sentTime
                                    stickerType = it.stickerType
                                }
                            }
                        )
                    }
                }

                ))
            }

            // The result goes back on the main dispatcher, so the callback may update views.
            withContext(getPostExecutionThread.main) {
                Logger.e("2513 - getAllCurrentSticker callBack}")
                callbackSuccess(data)
            }
        }
    }

    fun getAllStickersForStore(
        callback: (List<StickerEntity>) -> Unit
    ) {
        viewModelScope.launch(viewModelScope.coroutineContext + getPostExecutionThread.io + handlerError) {
            // The callback runs on the IO dispatcher, so a caller that touches UI must switch
            // threads itself.
            callback(
                stickerRepository.getAllStickers()
            )
        }
    }

    fun refreshDbStickerCategory(dbEmotionEntities: List<DbEmotionEntity>) {
        viewModelScope.launch(viewModelScope.coroutineContext + getPostExecutionThread.io + handlerError) {
            // This writes only to the database. Any cached category list is left as it was.
            stickerRepository.saveEmotionListToDb(dbEmotionEntities)
        }
    }

    fun removeStickerOfCurrent(id: Int){
        // Unlike the other methods, this runs directly on the caller's thread without launching a
        // coroutine.
        stickerRepository.addOrRemoveStickerOfCurrentUser(id, false)
    }

}
