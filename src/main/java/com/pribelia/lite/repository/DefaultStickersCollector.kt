/*
 * Reacts to each state of a sticker-list flow. A merged success saves the list, asks the sticker
 * repository to download only the stickers flagged as default, and records how many there were. An
 * error, or any other state except loading, clears the repository's running flag and runs the
 * callback on the main thread. Loading states do nothing.
 */
package com.pribelia.lite.repository

import com.pribelia.lite.entity.database.sticker.DBStickerListEntity
import com.pribelia.lite.entity.database.sticker.StickerEntity
import com.pribelia.lite.repository.base.State
import com.pribelia.lite.repository.handlefile.DownloadRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class DefaultStickersCollector(
    private val stickerRepository: StickerRepository,
    private val downloadRepository: DownloadRepository,
    private val callback: () -> Unit

) : FlowCollector<State<DBStickerListEntity>> {
    override suspend fun emit(state: State<DBStickerListEntity>) {
        when (state) {

            is State.SuccessMerged -> {
                val data = state.data as DBStickerListEntity?
                data?.stickerEntity?.let { stickers ->
                    stickerRepository.dbManager.saveStickerListEntity(data)
                    val defaultStickers = stickers.filter { (it as StickerEntity).isDefault }
                    // The same callback is passed as both the success handler and the failure
                    // handler.
                    stickerRepository.downloadAndAddStickerToDB(
                        defaultStickers.toMutableList(),
                        downloadRepository,
                        callback,
                        callback
                    )
                    // Stores the count of default stickers. For example, if 3 of 10 stickers are
                    // default, this is 3.
                    stickerRepository.preferencesHelperImpl.defaultStickerSize =
                        defaultStickers.size
                }
            }

            is State.Loading -> {
            }

            is State.Error -> {
                stickerRepository.running = false
                // The running flag is cleared before the callback is dispatched to the main
                // thread.
                withContext(Dispatchers.Main) {
                    callback()
                }
            }

            else -> {
                stickerRepository.running = false
                withContext(Dispatchers.Main) {
                    callback()
                }
            }
        }
    }
}
