/*
 * Loads the device's local media and document files through LocalFileRepository on the io
 * dispatcher and exposes them to the UI. Results go out as one-shot events, one per page: page 0
 * for the first load, and later pages as the list scrolls. initListMediaLocal builds a gallery
 * list with a camera entry first, filtered by gallery type, and returns it through a callback on
 * the main thread. clearData and the emptiness checks act on the same repository that serves the
 * pages.
 */
package com.pribelia.full.ui.main.profile

import androidx.navigation.NavController
import com.pribelia.base.chat.base.SingleShotEventBus
import com.pribelia.base.chat.coroutine.NetAloEvent
import com.pribelia.full.basechat.BaseSDKViewModel
import com.pribelia.full.dispatchers.Dispatcher
import com.pribelia.lite.define.MediaType
import com.pribelia.lite.entity.ui.local.LocalFileModel
import com.pribelia.lite.local.prefs.PreferencesHelperImpl
import com.pribelia.lite.repository.GroupRepository
import com.pribelia.lite.repository.SocketRepository
import com.pribelia.lite.repository.module.LocalFileRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.withContext

@HiltViewModel
class SelectMediaViewModel @Inject constructor(
    private val preferencesHelperImpl: PreferencesHelperImpl,
    socketRepository: SocketRepository,
    private val localFileRepository: LocalFileRepository,
    groupRepository: GroupRepository,
    private val netAloEventSdk: NetAloEvent,
    navigationDispatcher: Dispatcher<(NavController) -> Unit>
) :
    BaseSDKViewModel(socketRepository, groupRepository, navigationDispatcher) {

    /**
     * Each posted list is one page of media, not the whole set; page 0 comes from getMedia and
     * later pages from mediaListScrolled.
     */
    val localMediaResult = SingleShotEventBus<List<LocalFileModel>>()
    val localDocumentResult = SingleShotEventBus<List<LocalFileModel>>()

    fun getNetAloEvent(): NetAloEvent {
        return netAloEventSdk
    }

    fun getAvatar(): String? {
        return preferencesHelperImpl.user?.getDisplayAvatar
    }

    fun clearData() {
        localFileRepository.clearData()
    }

    fun isDocumentListEmpty() = localFileRepository.isDocumentListEmpty()
    fun isMediaListEmpty() = localFileRepository.isMediaListEmpty()

    /**
     * The first document load always requests page 0 from the repository.
     */
    fun getDocument() {
        launchOnViewModelScope(getPostExecutionThread.io) {
            localDocumentResult.postEvent(localFileRepository.getDocumentFileResultStream(0))
        }
    }

    // Posts the requested page of local documents
    fun documentListScrolled(page: Int) {
        launchOnViewModelScope(getPostExecutionThread.io) {
            localDocumentResult.postEvent(localFileRepository.getDocumentFileResultStream(page))
        }
    }

    fun getMedia() {
        launchOnViewModelScope(getPostExecutionThread.io) {
            localMediaResult.postEvent(localFileRepository.getMediaFileResultStream(0))
        }
    }

    // Posts the requested page of local media
    fun mediaListScrolled(page: Int) {
        launchOnViewModelScope(getPostExecutionThread.io) {
            localMediaResult.postEvent(localFileRepository.getMediaFileResultStream(page))
        }
    }

    /**
     * Runs on io, then switches to main before calling the callback, so the callback can update
     * views directly.
     */
    fun initListMediaLocal(
        galleryType: Long,
        localList: List<LocalFileModel>,
        callBack: (List<LocalFileModel>) -> Unit
    ) {
        launchOnViewModelScope(getPostExecutionThread.io) {
            val list = arrayListOf<LocalFileModel>()
            // The camera placeholder always sits at index 0 for every galleryType, even when
            // localList is empty; it uses the CAMERA name as its path and extension, with type
            // PHOTO.
            list.add(0, LocalFileModel(filePath = MediaType.CAMERA.name, fileExtension = MediaType.CAMERA.name, fileType = MediaType.PHOTO))
            // With 0 every item is kept, with 1 only PHOTO items and with 2 only VIDEO items; any
            // other value leaves just the camera entry. For example, two photos and one video with
            // galleryType 1 give [camera, photo, photo].
            if (galleryType == 0L) {
                with(localList) {
                    list.addAll(localList)
                }
            } else if (galleryType == 1L) {
                localList.filter { localFileModel ->
                    localFileModel.fileType == MediaType.PHOTO
                }.map {
                    list.add(it)
                }
            } else if (galleryType == 2L) {
                localList.filter { localFileModel ->
                    localFileModel.fileType == MediaType.VIDEO
                }.map {
                    list.add(it)
                }
            }

            withContext(getPostExecutionThread.main) { callBack.invoke(list) }
        }
    }

}
