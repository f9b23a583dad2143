/*
 * Moves sticker data between the server, preferences and the Realm database. A server call or a
 * market pick starts a download through DownloadRepository, and its results go to collector
 * classes that receive this repository. running is shared state that guards the two batch loaders.
 * In the code shown, it is cleared only after a failed id fetch or when a download list ends up
 * empty. Work runs on the io dispatcher from postExecutionThread, and caller callbacks are
 * switched to Dispatchers.Main.
 */
package com.pribelia.lite.repository

import androidx.annotation.Keep
import com.pribelia.base.chat.base.StateModel
import com.pribelia.base.chat.json.JsonSerializer
import com.pribelia.base.chat.network.BaseRepository
import com.pribelia.lite.entity.database.sticker.DbEmotionEntity
import com.pribelia.lite.entity.database.sticker.DbStickerEntity
import com.pribelia.lite.entity.database.sticker.StickerEntity
import com.pribelia.lite.entity.ui.SubNeCategory
import com.pribelia.lite.hilt.executor.PostExecutionThread
import com.pribelia.lite.local.db.DbManager
import com.pribelia.lite.local.prefs.PreferencesHelperImpl
import com.pribelia.lite.mapper.Sticker_StickerResponse_DB_Mapper
import com.pribelia.lite.network.remote.RestStickerService
import com.pribelia.lite.repository.handlefile.DownloadRepository
import com.pribelia.lite.repository.module.StickerModule
import com.pribelia.lite.util.CallbackStickerResult
import io.realm.RealmList
import java.io.File
import java.io.InputStream
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * Sticker sets: the server's list, the current user's chosen sets, and the sets unpacked on disk
 * and listed in the database as emotion categories. running is set while a download batch is in
 * progress, so a second load waits for the next call; stickerAvailable turns true when a batch
 * has finished.
 */
@Singleton
@Keep
class StickerRepository @Inject constructor(
    val dbManager: DbManager,
    private val jsonSerializer: JsonSerializer,
    internal val restStickerService: RestStickerService,
    private val postExecutionThread: PostExecutionThread,
    internal val authRepository: AuthRepository,
    private val stickerRCDbMapper: Sticker_StickerResponse_DB_Mapper
) : BaseRepository() {

    /**
     * Injected as a field, not through the constructor, so it is set only after construction;
     * every method that reads it relies on injection having finished.
     */
    @Inject
    lateinit var preferencesHelperImpl: PreferencesHelperImpl

    @Volatile
    var running = false

    /**
     * Starts false and turns true when a batch ends with nothing left to download.
     */
    val stickerAvailable = StateModel(false)

    /**
     * Read from the database on every access, so its size reflects the categories saved so far.
     */
    val stickerCategory: List<DbEmotionEntity>
        get() = dbManager.getStickerCategory()

    /**
     * Because this is a getter, each use builds a new CoroutineScope with its own Job, and nothing
     * here cancels the work launched in it.
     */
    private val scope get() = CoroutineScope(postExecutionThread.io)

    /**
     * Tells the callback whether the default sets, then the current user's sets, are already on
     * the device (true) or must be fetched (false).
     */
    fun initStickers(callback: CallbackStickerResult<Any?>) {
        // Default sets are reported first, then the user's sets, in two separate callbacks.
        callback.callBackDefaultStickerSuccess(dbManager.checkDefaultStickerAvailable())
        val current = preferencesHelperImpl.currentUserStickers
        // A null id array reports false. An empty array reports true, because all() over no items
        // is true.
        callback.callBackMoreStickerSuccess(
            current != null && current.all { dbManager.checkStickerCategoryAvailable(it) }
        )
    }

    /**
     * Fetches the server's sticker list into the database and downloads its default sets.
     */
    fun getDefaultStickersFromServer(downloadRepository: DownloadRepository, callback: () -> Unit) {
        // While a batch is running, this returns without calling the callback.
        if (running) return
        running = true
        scope.launch {
            // The store flow from StickerModule is collected by DefaultStickersCollector, which
            // receives this repository, the downloader and the callback.
            StickerModule.provideStickerModuleStore(
                restStickerService, dbManager, postExecutionThread, authRepository, stickerRCDbMapper
            ).collect(DefaultStickersCollector(this@StickerRepository, downloadRepository, callback))
        }
    }

    /**
     * Reads the current user's set ids from the server and downloads the sets not yet on the
     * device.
     */
    fun getMoreStickersOfCurrentUserFromServer(
        downloadRepository: DownloadRepository,
        callbackSuccess: () -> Unit,
        callbackFail: () -> Unit
    ) {
        if (running) return
        running = true
        scope.launch {
            val response = makeNormalApiCall {
                restStickerService.getStickerListOfCurrent(authRepository.getToken())
            }
            val ids = response.data?.stickerIds
            // A response without stickerIds ends the attempt here, and clearing running lets a
            // later call start.
            if (ids == null) {
                running = false
                withContext(Dispatchers.Main) { callbackFail() }
                return@launch
            }
            // The ids are saved before any download, so preferences may list sets the device does
            // not hold yet.
            preferencesHelperImpl.currentUserStickers = ids.toIntArray()
            preferencesHelperImpl.currentStickerSize = ids.size
            // Ids already on the device are skipped, and ids with no StickerEntity row are
            // dropped, e.g. for ids [1,2,3] with 2 on disk and no row for 3, only set 1 is
            // downloaded.
            val missing = ids.filterNot { dbManager.checkStickerCategoryAvailable(it) }
                .mapNotNull { dbManager.getStickerEntityById(it) }
            // running stays true here and is left for the download path to clear.
            downloadAndAddStickerToDB(missing.toMutableList(), downloadRepository, callbackSuccess, callbackFail)
        }
    }

    /**
     * Downloads and unpacks each set of the list; callbackSuccess runs once all have answered.
     */
    suspend fun downloadAndAddStickerToDB(
        listStickerDownload: MutableList<StickerEntity>,
        downloadRepository: DownloadRepository,
        callbackSuccess: () -> Unit,
        callbackFail: () -> Unit
    ) {
        // removeAll returns true if any entry had no zip. Those entries are dropped, callbackFail
        // runs once, and the remaining sets still download.
        if (listStickerDownload.removeAll { it.zip == null }) {
            withContext(Dispatchers.Main) { callbackFail() }
        }
        // With nothing left to fetch, either from the start or after dropping entries without a
        // zip, the batch ends at once.
        if (listStickerDownload.isEmpty()) {
            running = false
            stickerAvailable.update(true)
            withContext(Dispatchers.Main) { callbackSuccess() }
            return
        }
        // One IntRef is shared, together with the list, by every collector in this batch, so they
        // all see the same counter.
        val count = Ref.IntRef()
        listStickerDownload.forEach { sticker ->
            val zip = sticker.zip
            if (zip == null) {
                withContext(Dispatchers.Main) { callbackFail() }
                return@forEach
            }
            // collect suspends until that flow ends, so the sets download one after another, not
            // in parallel.
            downloadRepository.downloadFiles(arrayListOf(zip))
                .collect(StickerDownloadCollector(count, listStickerDownload, this, sticker, callbackSuccess))
        }
    }

    /**
     * Downloads one set chosen in the sticker market and adds it to the current user's sets.
     */
    suspend fun downloadAndAddStickerToDBFromMarket(
        stickerEntity: StickerEntity,
        downloadRepository: DownloadRepository,
        callbackSuccess: () -> Unit,
        callbackError: () -> Unit
    ) {
        // running is set without being checked first, so a market download goes ahead even while a
        // batch is running.
        running = true
        downloadRepository.downloadFiles(arrayListOf(stickerEntity.zip.orEmpty()))
            .collect(DownloadAndAddStickerCollector(stickerEntity, this, callbackSuccess, callbackError))
    }

    /**
     * Thin wrapper over addServerStickerFiles, with the arguments passed in a different order.
     */
    suspend fun addServerStickers(inputStream: InputStream, isDefaultSticker: Boolean, stickerEntity: StickerEntity) {
        addServerStickerFiles(stickerEntity, isDefaultSticker, inputStream)
    }

    /**
     * Adds or removes a set from the current user's sets, locally and on the server.
     */
    fun addOrRemoveStickerOfCurrentUser(id: Int, isAdd: Boolean) {
        // A missing id array is treated as empty, so the first add creates the list.
        val current = preferencesHelperImpl.currentUserStickers?.toMutableList() ?: mutableListOf()
        if (isAdd) {
            // Adding the same id twice leaves a single entry.
            if (!current.contains(id)) current.add(id)
        } else {
            // On a MutableList<Int>, remove(id) removes the element equal to id, not the item at
            // that index.
            current.remove(id)
        }
        // Preferences are updated before the server call, so the local list changes even if the
        // request fails.
        preferencesHelperImpl.currentUserStickers = current.toIntArray()
        preferencesHelperImpl.currentStickerSize = current.size
        scope.launch {
            // The call's result is ignored, and no callback reports success or failure.
            makeNormalApiCall { sendCurrentStickerList(current) }
        }
    }

    suspend fun getAllStickers(): List<StickerEntity> = dbManager.getAllStickers()

    fun saveEmotionListToDb(dbEmotionEntities: List<DbEmotionEntity>) {
        dbManager.saveEmotionListEntity(dbEmotionEntities)
    }

    /** The position of the category holding the sticker, or -1. */
    fun getStickerCategoryPositionByStickerId(categories: List<SubNeCategory>, stickerId: String): Int =
        categories.indexOfFirst { category -> category.neCategory.stickers?.any { it.id == stickerId } == true }

    internal fun addStickerFolders(inputStream: InputStream, zipFilePath: String, destPath: String) {
        unzipStickerFolder(zipFilePath, inputStream, destPath)
    }

    /**
     * Lists the unpacked set as an emotion category with one sticker per image, sorted by name,
     * and returns the name its folder takes: the set's server id.
     */
    internal fun mapStickerToDb(folderPath: String, isDefaultSticker: Boolean, stickerEntity: StickerEntity): String {
        val folder = File(folderPath)
        // If the folder cannot be listed, or the set has no id, an empty name is returned before
        // anything is saved.
        val files = folder.listFiles()?.filter { it.isFile } ?: return ""
        val newName = stickerEntity.id?.toString() ?: return ""
        val categoryId = newName
        val stickers = files.map { file ->
            DbStickerEntity().apply {
                // A sticker id joins the set id and the file name, e.g. set 12 with file smile.png
                // gives "12_smile", which is unique within the set.
                id = "${stickerEntity.id}_${file.nameWithoutExtension}"
                name = file.nameWithoutExtension
                // filePath points at a sibling folder named by the set id, e.g. files unpacked at
                // /x/tmp get /x/12/smile.png. The files are not moved here.
                filePath = "${folder.parent}/$newName/${file.name}"
                this.categoryId = categoryId
                stickerType = stickerEntity.stickerType
            }
        }.sortedWith(StickerNameComparator())
        val emotion = DbEmotionEntity().apply {
            id = categoryId
            serverId = stickerEntity.id
            name = stickerEntity.name
            thumbnail = stickerEntity.thumbnail
            imageUrl = stickerEntity.introUrl
            isDefault = isDefaultSticker
            stickerType = stickerEntity.stickerType
            // localPosition is the number of categories before this save, so a new set goes after
            // the existing ones. Saving an existing id again gives it the current count.
            localPosition = stickerCategory.size
            // The sorted stickers are copied into a RealmList because the entity field holds one.
            this.stickers = RealmList<DbStickerEntity>().apply { addAll(stickers) }
        }
        // Saved through DbManager as a one-item list, the same path that saveEmotionListToDb uses.
        dbManager.saveEmotionListEntity(listOf(emotion))
        return newName
    }
}
