/*
 * Collects the edit-info fragment's event streams while its view is at least STARTED. Each stream
 * runs in its own child coroutine, so a collector that never finishes doesn't block the others.
 * Collection stops when the view drops below STARTED and restarts from scratch when it returns.
 * Error event names become snackbars, and photo and deep-link results update the binding. Group
 * updates refresh the shown info, and images the user picks are handed to the view model for
 * upload.
 */
package com.pribelia.full.ui.main.group

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.pribelia.full.BuildConfig
import com.pribelia.full.R
import com.pribelia.full.databinding.FragmentEditGroupInfoBinding
import com.pribelia.full.ui.main.MainSdkViewModel
import com.pribelia.full.ui.sdk.SdkViewModel
import com.pribelia.lite.define.SDKConstant
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

internal suspend fun EditInfoFragmentSyncEvent(fragment: EditInfoFragment) {
    // repeatOnLifecycle suspends until the view lifecycle is destroyed, so the caller must run
    // this inside its own coroutine.
    fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch {
            fragment.viewModel.errorUIEvent.events.collect {
                when (it.nameEvent) {
                    SdkViewModel.KEY_SHOW_ERROR_POST_GROUP_EVENT -> {
                        fragment.showSnackBar(R.string.text_post_group_error)
                    }
                    SDKConstant.KEY_CHANGE_NAME_FAIL -> {
                        fragment.showSnackBar(R.string.change_name_fail)
                    }
                    SDKConstant.KEY_CHANGE_NAME_SUCCESS_EVENT -> {
                        fragment.showSnackBar(R.string.change_name_success)
                    }
                }
            }
        }
        launch {
            fragment.mainSdkViewModel.errorUIEvent.events.collect {
                when (it.nameEvent) {
                    MainSdkViewModel.KEY_CAN_NOT_FIND_MEMBERS -> {
                        fragment.showSnackBar(R.string.can_not_find_any_tester)
                    }
                }
            }
        }

        launch {
            (fragment.viewModel as GroupViewModel).editPhoto.events.collect {
                // A null or empty path is ignored, so the current image stays. Otherwise the path
                // is appended to BASE_CONTEXT.
                if (it != null && it.toString().isNotEmpty()) {
                    (fragment.binding as FragmentEditGroupInfoBinding).image =
                        BuildConfig.BASE_CONTEXT + it
                }
            }
        }

        launch {
            fragment.mainSdkViewModel.updateGroup.events.collect {
                // Updates for other groups are dropped. While neGroup is null, its id is null and
                // only an update with a null id would match.
                if (fragment.neGroup?.id == it.id) {
                    fragment.neGroup = it
                    fragment.updateGroupInfo()
                }
            }
        }
        launch {
            fragment.selectedImage.events.collect {
                (fragment.viewModel as GroupViewModel).postImage(it)
            }
        }
        launch {
            fragment.mainSdkViewModel.createDeepLink.events.collect {
                if (!it.isNullOrBlank()) {
                    (fragment.binding as FragmentEditGroupInfoBinding).isShowDeepLink =
                        true
                    // The token is the text after the last slash, so "x/abc" gives "abc". With no
                    // slash, lastIndexOf returns -1 and the whole string is kept.
                    fragment.tokenDeepLink = it.substring(it.lastIndexOf("/") + 1, it.length)
                    (fragment.binding as FragmentEditGroupInfoBinding).tvDeepLinkUrl.text = it

                    (fragment.binding as FragmentEditGroupInfoBinding).tvDisableDeepLink.text =
                        fragment.getString(R.string.deep_link_disable_link)

                }
            }
        }
    }

}
