/*
 * Handles a file-picker fragment result by splitting the files into videos and photos and starting
 * uploads through the fragment's view model. Each video is size-checked and uploaded in its own
 * call, while all photos go together in one call. Success and progress callbacks feed back into
 * the fragment, and failures show a snackbar.
 */
package com.pribelia.full.ui.main.chat

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.util.isNull
import com.pribelia.full.R
import com.pribelia.full.utils.DialogUtil
import com.pribelia.lite.define.MediaType
import com.pribelia.lite.entity.ui.local.LocalFileModel
import com.pribelia.lite.util.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class BaseChatFragmentResultListener(private val fragment: BaseChatFragment) : (String, Bundle) -> Unit {
        override fun invoke(key: String, bundle: Bundle) {
            // A missing or empty "data" list makes the whole result a no-op.
            val listFiles: ArrayList<LocalFileModel>? = bundle.getParcelableArrayList("data")

            listFiles?.apply {
                if (this.isNotEmpty()) {
                    val videos = ArrayList<LocalFileModel>()
                    this.forEach { item ->
                        if (".mp4".contains(item.fileExtension)) {
                            videos.add(item)
                        }
                    }

                    // Videos are handled one at a time, so each gets its own size check and its
                    // own upload call.
                    videos.map {
                        val size = AppUtils.checkVideoUploadFile(it.filePath)
                        // A result of -1f skips this video's upload and shows the max-size dialog
                        // instead; any other value is passed on as ratio.
                        if (size != -1f) {
                            fragment.viewModel.processForUploadMediaMessage(
                                listOf(it),
                                MediaType.VIDEO,
                                fragment.requireContext(),
                                { p1, p2, p3 ->
                                    Logger.d("Upload Video Success")
                                    fragment.callBackSuccessMessage(p1, p2, p3)
                                },
                                { p1, p2, p3 ->
                                    Logger.d("Upload Video Fail: messID = $p3 - error = $p2")
                                    // The video failure handler switches to the main thread before
                                    // touching the UI. It acts only when the first flag is false,
                                    // and then it also marks message p3 as failed in the list.
                                    fragment.lifecycleScope.launch(Dispatchers.Main) {
                                        if (!p1) {
                                            if (p2.isNull()) fragment.showSnackBar(R.string.common_failure) else fragment.showSnackBar(p2)
                                            fragment.listChatAdapter.createMessageFail(p3)
                                        }
                                    }
                                },
                                { p1, p2, p3, p4, p5, p6 ->
                                    fragment.callBackCompressProgressMessage(p1, p2, p3, p4, p5, p6)
                                },
                                { p1, p2, p3, p4, p5, p6, p7 ->
                                    fragment.callBackUploadProgressMessage(p1, p2, p3, p4, p5, p6, p7)
                                },
                                ratio = size,
                            )
                        } else {
                            DialogUtil.showError(
                                fragment.requireContext(),
                                R.string.popup_confirm,
                                R.string.popup_str_max_video_size_message,
                                fragment.themeHelperImpl,
                            )
                        }
                    }

                    val photos = ArrayList<LocalFileModel>()
                    this.forEach { item ->
                        if (!".mp4".contains(item.fileExtension)) {
                            photos.add(item)
                        }
                    }

                    // All photos share a single upload call, which is skipped when no photos were
                    // picked.
                    if (photos.isNotEmpty()) {
                        fragment.viewModel.processForUploadMediaMessage(
                            photos,
                            MediaType.PHOTO,
                            fragment.requireContext(),
                            { p1, p2, p3 ->
                                Logger.d("Upload Photo Success")
                                fragment.callBackSuccessMessage(p1, p2, p3)
                            },
                            { p1, p2, p3 ->
                                Logger.d("Upload Photo Fail: messID = $p3 - error = $p2")
                                // Unlike the video path, a photo failure shows the snackbar
                                // whatever the first flag is, and it does not mark the message as
                                // failed in the list.
                                if (p2.isNull()) fragment.showSnackBar(R.string.common_failure) else fragment.showSnackBar(p2)
                            },
                            { p1, p2, p3, p4, p5, p6 ->
                                fragment.callBackCompressProgressMessage(p1, p2, p3, p4, p5, p6)
                            },
                            { p1, p2, p3, p4, p5, p6, p7 ->
                                fragment.callBackUploadProgressMessage(p1, p2, p3, p4, p5, p6, p7)
                            },
                        )
                    }
                }
            }
        }
    }
