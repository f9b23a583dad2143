/*
 * A bottom-sheet dialog works in one of three modes read from its navigation args: choosing a new
 * group owner, choosing extra administrators, or adding contacts as members. initViews picks the
 * mode, builds the matching list adapter and fills it. Handler objects built with `this` call back
 * into the public methods to record picks, so the selection state lives here: userOwner for owner
 * mode, administratorList and adminCount for admin mode, and memberAdapter's strip for add mode.
 * enableButtonDoneForSelected checks that state against the group to enable the confirm button,
 * whose click sends the picks to GroupViewModel; neGroup is only set in initViews, so anything
 * reading it must run after.
 */
package com.pribelia.full.ui.main.group

import android.text.Editable
import android.text.TextWatcher
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.base.chat.util.getThemeColor
import com.pribelia.base.chat.util.isNotNull
import com.pribelia.full.BR
import com.pribelia.full.R
import com.pribelia.full.basechat.BaseSDKBottomDialog
import com.pribelia.full.databinding.ViewAddMemberPopupBinding
import com.pribelia.full.ui.main.MainSdkViewModel
import com.pribelia.full.ui.main.contact.ContactViewModel
import com.pribelia.full.ui.main.group.adapter.AddMemberAdapter
import com.pribelia.full.ui.main.group.adapter.ChooseOwnerAdapter
import com.pribelia.full.ui.main.group.adapter.CreateGroupAdapter
import com.pribelia.lite.define.SyncType
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.util.AppUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AddMemberDialog :
    Hilt_AddMemberDialog<ViewAddMemberPopupBinding, GroupViewModel>
        (R.layout.view_add_member_popup, GroupViewModel::class.java) {
    /**
     * Scoped to the activity, so it is shared with other screens; here it gives the signed-in
     * user's id and starts the contact sync.
     */
    val mainSdkViewModel by activityViewModels<MainSdkViewModel>()
    private val contactViewModel by viewModels<ContactViewModel>()
    private val args by navArgs<AddMemberDialogArgs>()
    /**
     * Assigned from the navigation args in initViews; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var neGroup: NeGroup
    private lateinit var memberAdapter: AddMemberAdapter
    lateinit var contactAdapter: CreateGroupAdapter
    /**
     * True while the selected-members bar is slid in, so checkMembers animates only when the
     * selection switches between empty and non-empty.
     */
    private var isShowMemberChecked: Boolean = false
    /**
     * Holds only users picked in this dialog; existing administrators never reach the list because
     * initViews filters them out.
     */
    private val administratorList: ArrayList<NeUser> = arrayListOf()
    /**
     * Public so the owner-toggle handler can set it; a non-null value is what enables confirm in
     * owner mode.
     */
    var userOwner: NeUser? = null
    /**
     * Starts at the group's current administrator count and moves by one with each toggle, so it
     * counts existing plus newly picked admins.
     */
    private var adminCount: Int = 0
    private var isAddAdmin: Boolean = false
    private var isChangeOwner: Boolean = false
    var isLeave: Boolean = false

    override fun setLayoutHeight(): Int = 4

    override fun setViewModel(): Int {
        return BR.viewModel
    }

    override fun initData() {
        binding.icClose.clickDebounce {
            dismiss()
        }
        binding.tvClose.clickDebounce {
            dismiss()
        }
        binding.tvUpdateMember.clickDebounce {
            onConfirmClick()
        }
    }

    override fun initViews() {
        neGroup = args.neGroup
        isChangeOwner = args.isChangeOwner
        isAddAdmin = args.isAddAdmin
        isLeave = args.willLeaveGroup
        // The flags are checked in order, so if both isChangeOwner and isAddAdmin are set, owner
        // mode wins.
        if (isChangeOwner) {
            contactAdapter =
                ChooseOwnerAdapter(
                    AddMemberDialogNoOpContactClick,
                    OwnerToggleHandler(this),
                    themeHelperImpl
                )
            binding.tvTitle.text = StringUtils.getString(R.string.choose_owner)
            binding.apply {
                icClose.isVisible = false
                tvUpdateMember.isVisible = true
                tvCount.isVisible = false
                tvClose.isVisible = true
            }
            enableButtonDoneForSelected()
        } else if (isAddAdmin) {
            // Example: a group with 2 administrators starts with adminCount 2, and the button
            // stays disabled until a toggle makes the count differ from 2.
            adminCount = neGroup.administrators?.size ?: 0
            contactAdapter = CreateGroupAdapter(
                AddMemberDialogNoOpContactClick,
                AdministratorToggleHandler(this),
                themeHelperImpl, isAddAdministrator = true
            )
            contactAdapter.setSelectedCount(adminCount)

            binding.tvTitle.text = StringUtils.getString(R.string.choose_admin)
            binding.apply {
                icClose.isVisible = false
                tvUpdateMember.isVisible = true
                tvCount.isVisible = true
                tvClose.isVisible = true
            }
            enableButtonDoneForSelected()
            updateTextCount()
        } else {
            contactAdapter =
                CreateGroupAdapter(
                    NoOpContactCallback,
                    MemberCheckHandler(this),
                    themeHelperImpl
                )
            // Only groups of type 4 get a different title; the others keep the layout's default
            // title.
            if (neGroup.type == 4) {
                binding.tvTitle.text = StringUtils.getString(R.string.text_add_followers)
            }
            binding.tvCount.isVisible = false
            binding.tvClose.isVisible = false
        }
        binding.recyclerView.adapter = contactAdapter
        if (isChangeOwner) {
            // The signed-in user is left out so they cannot pick themselves. If members is null,
            // setData is never called and the list stays empty.
            neGroup.members?.filter { it.id != mainSdkViewModel.getUserId }
                ?.let {
                    contactAdapter.setData(it, lifecycleScope)
                }
        } else if (isAddAdmin) {
            // Offer only members that are neither the owner nor already administrators
            val members =
                if (neGroup.administrators == null || neGroup.administrators?.isEmpty() == true) {
                    neGroup.members?.filter { it.id != neGroup.owner?.id }
                } else {
                    neGroup.members?.filterNot { m ->
                        neGroup.administrators?.any { m.id == it.id || m.id == neGroup.owner?.id }
                            ?: false
                    }
                }
            members?.let {
                contactAdapter.setData(it, lifecycleScope)
            }
        } else {
            // Collection runs in the view's lifecycle scope, so it stops when the view is
            // destroyed; the server sync is then started to refresh what the flow emits.
            viewLifecycleOwner.lifecycleScope.launch {
                observeContacts()
            }
            mainSdkViewModel.syncContact(SyncType.LIST_SYNC_SERVER)
        }
        // Built in every mode, but its Done button and strip only feed onAddMembersClick.
        memberAdapter = AddMemberAdapter(AddMemberDialogNoOpItemClick, AddMemberDialogRemoveMember(this), themeHelperImpl)
        binding.layoutAddMember.rcvNewMember.apply {
            layoutManager =
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = memberAdapter
        }

        binding.layoutAddMember.tvDone.clickDebounce {
            onAddMembersClick()
        }
        binding.layoutSearch.editSearch.addTextChangedListener(filterSearch())
    }

    override fun setupTheme() {
        // In admin and owner modes tvUpdateMember is not themed here, because
        // enableButtonDoneForSelected sets its color from the selection state.
        if (isAddAdmin || isChangeOwner) {
            themeHelperImpl.setThemeColorForViews(
                binding.tvClose,
                binding.layoutAddMember.tvDone,
                binding.layoutEmpty.btnEmpty,
                binding.layoutEmpty.tvEmpty,
            )
        } else {
            themeHelperImpl.setThemeColorForViews(
                binding.tvClose,
                binding.layoutAddMember.tvDone,
                binding.tvUpdateMember,
                binding.layoutEmpty.tvEmpty,
            )
        }
        themeHelperImpl.setButtonBackgroundAndText(binding.layoutEmpty.btnEmpty)
        themeHelperImpl.setColorForEmptyView(binding.layoutEmpty.ivEmpty)
    }

    private fun onAddMembersClick() {
        // Sends every user currently in the selected-members strip in a single request.
        viewModel.addMemberToGroup(
            args.neGroup,
            memberAdapter.all,
            AddMemberDialogUpdateGroup(this)
        )
    }

    private fun onConfirmClick() {
        if (isAddAdmin) {
            if (administratorList.isNotNull()) {
                viewModel.addAdminForGroup(
                    neGroup,
                    administratorList,
                    AddMemberDialogOnGroupUpdated(this),
                    AddMemberDialogOnError(this)
                )
            } else {
                dismiss()
            }
        } else {
            // Owner mode: the chosen user's id is sent as a string together with the leave and
            // back-to-info flags; with nobody chosen, confirm just closes the dialog.
            userOwner?.let {
                viewModel.changeOwner(
                    neGroup,
                    "${it.id}",
                    args.willLeaveGroup,
                    args.isBackToInfo,
                    GroupUpdateAction(this)
                )
            } ?: run {
                dismiss()
            }
        }
    }

    /**
     * Example: with 2 existing admins, adding one gives adminCount 3 and enables confirm; removing
     * it again gives 2, which equals the group's size, so confirm is disabled again.
     */
    fun actionAddOrRemoveAdministrator(user: NeUser, isAdd: Boolean) {
        if (isAdd) {
            administratorList.add(user)
            adminCount++
        } else {
            administratorList.remove(user)
            adminCount--
        }
        contactAdapter.setSelectedCount(adminCount)
        enableButtonDoneForSelected()
        updateTextCount()
    }

    fun addMember(user: NeUser) {
        memberAdapter.addMember(user)
        // Scrolls the horizontal strip toward its end so the newly added user can be seen.
        binding.layoutAddMember.rcvNewMember.smoothScrollToPosition(memberAdapter.itemCount)
    }

    fun removeMember(user: NeUser) {
        memberAdapter.remove(user)
    }

    fun checkMembers(members: List<NeUser>) {
        // Repeated calls with a non-empty list do nothing, so the slide-in runs once per
        // transition from empty.
        if (members.isNotEmpty() && !isShowMemberChecked) {
            isShowMemberChecked = true
            showMemberCheckedAnimation()
        } else if (members.isEmpty()) {
            isShowMemberChecked = false
            hideMemberCheckedAnimation()
        }
    }

    // Slides the bottom bar with the selected members into view
    private fun showMemberCheckedAnimation() {
        val distance = AppUtils.dpToPx(requireContext(), 88F)
        val offset = -AppUtils.dpToPx(requireContext(), 24F)
        (binding.layoutAddMember.flBottom.layoutParams as? LinearLayout.LayoutParams)?.let { params ->
            val a = object : Animation() {
                override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
                    // The bottom margin goes from -distance to offset. With 88dp and -24dp, that
                    // is -88dp at time 0 and -88 + 64 = -24dp at time 1, both converted to pixels.
                    params.bottomMargin = (-distance + (distance + offset) * interpolatedTime).toInt()
                    // Assigning the params back requests a new layout, so each frame's margin
                    // change is drawn.
                    binding.layoutAddMember.flBottom.layoutParams = params
                }
            }
            a.duration = 300L
            binding.layoutAddMember.flBottom.startAnimation(a)
        }
    }

    // Slides the bottom bar with the selected members out of view
    private fun hideMemberCheckedAnimation() {
        val distance = AppUtils.dpToPx(requireContext(), 88F)
        val offset = -AppUtils.dpToPx(requireContext(), 24F)
        (binding.layoutAddMember.flBottom.layoutParams as? LinearLayout.LayoutParams)?.let { params ->
            val a = object : Animation() {
                override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
                    // This is the reverse of the show animation: the margin goes from -24dp at
                    // time 0 to -24 - 64 = -88dp at time 1, sliding the bar back down.
                    params.bottomMargin = (offset - (distance + offset) * interpolatedTime).toInt()
                    binding.layoutAddMember.flBottom.layoutParams = params
                }
            }
            a.duration = 300L
            binding.layoutAddMember.flBottom.startAnimation(a)
        }
    }

    fun searchContactByPhone(phoneNumber: String) {
        contactViewModel.checkContactByPhoneNumber(phoneNumber, ContactSearchCallback(this))
    }

    private fun filterSearch() = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        // The keyword is trimmed, and a blank result sends no query, so clearing the field does
        // not trigger a search.
        override fun afterTextChanged(s: Editable?) {
            val keyword = s.toString().trim()
            if (keyword.isNotEmpty()) {
                searchContactByPhone(keyword)
            }
        }
    }

    internal fun enableButtonDoneForSelected() {
        // Admin mode enables the button when the count differs from the group's current
        // administrator count; owner mode enables it once a user is chosen. Add-member mode always
        // falls to the disabled branch.
        if ((isAddAdmin && adminCount != neGroup.administrators?.size) || (isChangeOwner && userOwner != null)) {
            binding.tvUpdateMember.apply {
                isEnabled = true
                setTextColor(getThemeColor(themeHelperImpl.getMainColor()))
            }
        } else {
            binding.tvUpdateMember.apply {
                isEnabled = false
                setTextColor(getThemeColor(R.color.color_grey_959595))
            }
        }
    }

    private fun updateTextCount() {
        // Fills the administrator count into the format string each time a toggle changes
        // adminCount.
        binding.tvCount.text =
            String.format(StringUtils.getString(R.string.str_administrator_group_count), adminCount)
    }
}
