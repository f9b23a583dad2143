/*
 * Builds a new group or channel from the contact list: contacts are shown in a searchable list,
 * chosen members go into a horizontal bar, and Done passes their ids, the trimmed name and the
 * avatar path to GroupViewModel.startGroupChat. initData relies on initViews having run first,
 * because contactAdapter and memberAdapter are lateinit and are only created there. addMember and
 * removeMember change the member bar and return its current list. checkMembers takes such a list,
 * updates the count text and slides the bottom bar in or out, with isShowMemberChecked keeping the
 * slide-in from replaying.
 */
package com.pribelia.full.ui.main.group

import android.text.Editable
import android.text.TextWatcher
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.util.isNotNull
import com.pribelia.full.BR
import com.pribelia.full.R
import com.pribelia.full.databinding.ViewNewGroupPopupBinding
import com.pribelia.full.ui.main.MainSdkViewModel
import com.pribelia.full.ui.main.group.adapter.AddMemberAdapter
import com.pribelia.full.ui.main.group.adapter.CreateGroupAdapter
import com.pribelia.lite.define.SyncType
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.util.AppUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CreateGroupDialog : Hilt_CreateGroupDialog<ViewNewGroupPopupBinding, GroupViewModel>(R.layout.view_new_group_popup, GroupViewModel::class.java) {

    val args by navArgs<CreateGroupDialogArgs>()

    val mainSdkViewModel by activityViewModels<MainSdkViewModel>()
    /**
     * True while the bottom member bar is shown, so more selections only update the count instead
     * of restarting the slide-in.
     */
    private var isShowMemberChecked = false
    /**
     * Sent to startGroupChat, with null turned into an empty string.
     */
    var avatarFile: String? = null
    lateinit var contactAdapter: CreateGroupAdapter
    private lateinit var memberAdapter: AddMemberAdapter

    override fun setViewModel(): Int = BR.viewModel

    override fun setLayoutHeight(): Int = 4

    override fun initData() {
        lifecycleScope.launch {
            // Collectors start each time the dialog reaches STARTED and are cancelled when it
            // drops below, so they are not left running while it is stopped.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                initDataCollectors(this@CreateGroupDialog)
            }
        }
        // Contacts already held by the activity-scoped MainSdkViewModel fill the adapter at once;
        // otherwise a sync is requested instead of filling the list here.
        if (mainSdkViewModel.listContact.value().isNotNull()) {
            contactAdapter.setData(mainSdkViewModel.listContact.value(), lifecycleScope)
        } else {
            mainSdkViewModel.syncContact(SyncType.LIST_SYNC_DB)
        }
        binding.apply {
            icClose.clickDebounce {
                dismiss()
            }
            imgChooseAvatar.clickDebounce {
                checkPermissionStorage({}, {})
            }
        }
    }

    override fun initViews() {
        contactAdapter = CreateGroupAdapter(
            CreateGroupNoOpContactClick,
            ContactSelectionListener(this@CreateGroupDialog),
            themeHelperImpl,
            emptyCallBack = EmptyStateVisibility(this@CreateGroupDialog)
        )
        binding.apply {
            // Only channel mode changes the title and hint; group mode keeps the layout's own
            // text.
            if (args.isChannel) {
                tvNewGroupTitle.text = StringUtils.getString(R.string.text_create_new_channel)
                groupName.hint = StringUtils.getString(R.string.type_group_channel)
            }
            recyclerView.adapter = contactAdapter
            lifecycleScope.launch(Dispatchers.Main) {
                preselectUser(this@CreateGroupDialog)
            }
            memberAdapter = AddMemberAdapter(AddMemberNoOpClick, AddMemberRemoveClick(this@CreateGroupDialog), themeHelperImpl)
            layoutAddMember.rcvNewMember.apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = memberAdapter
            }
            layoutAddMember.tvDone.clickDebounce {
                Logger.d("member adapter = ${memberAdapter.all}")
                // An empty member bar makes Done do nothing.
                if (memberAdapter.all.isNotEmpty()) {
                    // Disabled before the request so repeated taps cannot start a second chat; it
                    // is not re-enabled here, and the dialog is dismissed in the callback.
                    layoutAddMember.tvDone.isEnabled = false
                    // A member with a null id is sent as 0L rather than being dropped.
                    val ids = memberAdapter.all.map { it.id ?: 0L }
                    Logger.d("member adapter ids = $ids")
                    this@CreateGroupDialog.viewModel.startGroupChat(
                        avatarFile.orEmpty(),
                        ids,
                        groupName.text.toString().trim(),
                        args.isChannel
                    ) {
                        dismiss()
                    }
                }
            }
            layoutSearch.editSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // The filter is re-run with the whole current text after every edit.
                    contactAdapter.filter(s.toString(), lifecycleScope)
                }
            })
        }
    }

    fun addMember(user: NeUser): List<NeUser> {
        memberAdapter.addMember(user)
        // itemCount is one past the last index after the add, so the list scrolls to its end and
        // brings the new member into view.
        binding.layoutAddMember.rcvNewMember.smoothScrollToPosition(memberAdapter.itemCount)
        return memberAdapter.all
    }

    fun removeMember(user: NeUser): List<NeUser> {
        memberAdapter.remove(user)
        return memberAdapter.all
    }

    fun checkMembers(list: List<NeUser>) {
        Logger.d("list check : $list")
        // The format string is chosen by mode, and the member count is filled into it.
        binding.tvNewGroupCount.text = String.format(
            if (args.isChannel) requireContext().resources.getString(R.string.str_new_channel_count) else requireContext().resources.getString(R.string.str_new_group_count),
            list.size
        )
        // Slides in only on the first non-empty list and slides out only on an empty one; a
        // non-empty list while the bar is shown only updates the text.
        if (list.isNotEmpty() && !isShowMemberChecked) {
            showMemberCheckedAnimation()
        } else if (list.isEmpty()) {
            hideMemberCheckedAnimation()
        }
    }

    // Slides the bottom member bar into view.
    private fun showMemberCheckedAnimation() {
        isShowMemberChecked = true
        val bottomHeight = AppUtils.dpToPx(requireContext(), 88f)
        val shownMargin = -AppUtils.dpToPx(requireContext(), 24f)
        (binding.layoutAddMember.flBottom.layoutParams as? LinearLayout.LayoutParams)?.let { params ->
            val animation = object : Animation() {
                override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
                    // With bottomHeight 88dp and shownMargin -24dp, the margin goes from -88dp at
                    // time 0 (bar below the edge) to -88 + 64 = -24dp at time 1.
                    params.bottomMargin = (-bottomHeight + (bottomHeight + shownMargin) * interpolatedTime).toInt()
                    // The params are assigned again on each frame so the view is laid out with the
                    // new margin.
                    binding.layoutAddMember.flBottom.layoutParams = params
                }
            }
            animation.duration = 300L
            binding.layoutAddMember.flBottom.startAnimation(animation)
        }
    }

    // Slides the bottom member bar out of view.
    private fun hideMemberCheckedAnimation() {
        isShowMemberChecked = false
        val bottomHeight = AppUtils.dpToPx(requireContext(), 88f)
        val shownMargin = -AppUtils.dpToPx(requireContext(), 24f)
        (binding.layoutAddMember.flBottom.layoutParams as? LinearLayout.LayoutParams)?.let { params ->
            val animation = object : Animation() {
                override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
                    // Runs the show path in reverse: -24dp at time 0, then -24 - 64 = -88dp at
                    // time 1, which moves the bar back out of view.
                    params.bottomMargin = (shownMargin - (bottomHeight + shownMargin) * interpolatedTime).toInt()
                    binding.layoutAddMember.flBottom.layoutParams = params
                }
            }
            animation.duration = 300L
            binding.layoutAddMember.flBottom.startAnimation(animation)
        }
    }

    /**
     * Applies the theme colours to the avatar picker, close icon, Done button and the empty-state
     * views.
     */
    override fun setupTheme() {
        binding.apply {
            themeHelperImpl.setThemeColorForViews(
                imgChooseAvatar,
                icClose,
                layoutAddMember.tvDone,
                layoutEmpty.btnEmpty,
                layoutEmpty.tvEmpty
            )
            themeHelperImpl.setThemeColorForSubBackground(imgChooseAvatar)
            themeHelperImpl.setButtonBackgroundAndText(layoutEmpty.btnEmpty)
            themeHelperImpl.setColorForEmptyView(layoutEmpty.ivEmpty)
        }
    }
}
