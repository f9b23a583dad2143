/*
 * Custom view that inflates the chat header layout, tints its icons through the injected theme
 * helper, and exposes methods the screen calls to fill it and to toggle its controls. Visibility
 * of btnChangeBg acts as a shared mode flag: while it is visible, setHeader stashes incoming data
 * in storeUpdateItem and call icons are forced hidden. Call and status visibility also depend on
 * groupType, which is kept from the last NeChatInfo that carried a group. registerCallBack must
 * run before any click can reach the handler.
 */
package com.pribelia.full.widget.chat_header

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.AttrRes
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.base.chat.logger.Logger
import com.pribelia.full.R
import com.pribelia.full.databinding.ViewChatHeaderBinding
import com.pribelia.full.ui.main.theme.ThemeHelperImpl
import com.pribelia.lite.R as LiteR
import com.pribelia.lite.entity.ui.NeChatInfo
import com.pribelia.lite.local.prefs.PreferencesHelperImpl
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.WithFragmentBindings
import javax.inject.Inject
import android.view.View

@AndroidEntryPoint
@WithFragmentBindings
class ChatHeaderView : Hilt_ChatHeaderView {
    @set:Inject
    // Named as the generated Dagger component calls it (the module name of the SDK build).
    @set:JvmName("setThemeHelperImpl\$pribelia_sdk_full_NetAloProdRelease")
    internal lateinit var themeHelperImpl: ThemeHelperImpl

    @set:Inject
    // Named as the generated Dagger component calls it (the module name of the SDK build).
    @set:JvmName("setPreferencesHelperImpl\$pribelia_sdk_full_NetAloProdRelease")
    internal lateinit var preferencesHelperImpl: PreferencesHelperImpl

    private lateinit var mBinding: ViewChatHeaderBinding

    constructor(context: Context) : super(context) {
        init(context)
    }

    private var storeUpdateItem: NeChatInfo? = null
    private var groupType: Int? = null
    /**
     * Shared by all three constructors. It reads themeHelperImpl, so injection must have happened
     * before it runs, or the lateinit read throws.
     */
    private fun init(context: Context) {
        val inflater = context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
        // The layout is attached to this view (attachToRoot true), so the header's children live
        // directly inside it.
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.view_chat_header, this, true
        )

        themeHelperImpl.setThemeColorForViews(
            mBinding.imgBack,
            mBinding.imgVideoCall,
            mBinding.imgVoiceCall,
            mBinding.btnChangeBg
        )
    }


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        @AttrRes defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    // Set from the chat's group: while the user's own SOS runs, the SOS control stops it.
    var isSosActive = false

    fun registerCallBack(back: ViewChatHeaderCallBack) {
        // Handlers go to data binding for the other controls; SOS is wired by hand because its
        // action depends on isSosActive, read at click time rather than at registration.
        mBinding.handlers = back
        findViewById<View>(R.id.btnSos).setOnClickListener {
            if (isSosActive) back.onSosStopClicked() else back.onSosCallClicked()
        }
    }

    fun initForSecret() {
        themeHelperImpl.setThemeColorForSecretChat(
            mBinding.imgBack,
            mBinding.imgVideoCall,
            mBinding.imgVoiceCall
        )
        mBinding.txtTitle.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            R.drawable.ic_secret_title,
            0
        )
    }

    fun setHeader(neChatInfo: NeChatInfo) {
        // While the change-background mode is shown, the new data is held back and only bound by
        // hideChangeBackground, so the title and avatar are not overwritten.
        if (mBinding.btnChangeBg.isGone) {
            mBinding.item = neChatInfo
        }else{
            storeUpdateItem = neChatInfo
        }
        // A chat without a group keeps the previous groupType instead of resetting it to null.
        neChatInfo.neGroup?.let {
            this.groupType = it.type
        }

        // Only types 2 and 4 get the member count and online status text here; other types rely on
        // the binding or updateStatus.
        if(this.groupType == 2 || this.groupType == 4) {
            mBinding.txtTotalMemberOrStatus.text = neChatInfo.getTotalMemberAndStatusOnline
        }
    }
    fun showCallIcon(){
        Logger.d("2490 - showCallIcon")
        // Never hides icons; it only shows them outside change-background mode and for groups
        // other than type 4.
        if (mBinding.btnChangeBg.isGone)
            if (this.groupType != 4) {
                mBinding.imgVoiceCall.visibility = View.VISIBLE
                mBinding.imgVideoCall.visibility = View.VISIBLE
            }
    }
    fun isNewContact(show: Boolean) {
        mBinding.layoutNewContact.visibility = when (show) {
            true -> View.VISIBLE
            false -> View.GONE
        }
    }

    fun updateStatus(isOnline: Boolean?) {
        mBinding.txtTotalMemberOrStatus.text =
            when (isOnline == true) {
                true -> LiteR.string.str_online_status
                false -> LiteR.string.str_offline_status
            }.let { strId ->
                StringUtils.getString(strId)
            }
    }

    fun hideCallAndVideo(hide: Boolean) {
        Logger.e("hideCallAndVideo1111===hide:$hide")
        // Example: groupType 4 with hide=false still takes the else branch, so both icons end up
        // gone.
        if (mBinding.btnChangeBg.isGone && this.groupType != 4) {
            mBinding.imgVoiceCall.visibility = if (hide) View.GONE else View.VISIBLE
            mBinding.imgVideoCall.visibility = if (hide) View.GONE else View.VISIBLE
        }else{
            mBinding.imgVoiceCall.visibility = View.GONE
            mBinding.imgVideoCall.visibility = View.GONE
        }
    }

    fun isBackgroundChangeVisible(): Boolean =
        mBinding.btnChangeBg.isVisible
    fun applyBackground(backgroundUrl: String) {
        // The URL is not used; only the root background is cleared to transparent.
        mBinding.root.setBackgroundColor(Color.TRANSPARENT)
    }

    fun setCheckConnection(isConnected: Boolean) {
        // The indicator is visible only while disconnected.
        mBinding.checkConnection.visibility = if (isConnected) View.GONE else View.VISIBLE
    }

    fun showChangeBackground() {
        mBinding.txtTitle.visibility = View.GONE
        // Runs while btnChangeBg is still gone, but hide=true makes both branches hide the icons
        // anyway.
        hideCallAndVideo(true)
        hideMemberOrStatus()
        mBinding.imgAvatar.visibility = View.INVISIBLE
        mBinding.txtChangeBackground.visibility = View.VISIBLE
        mBinding.btnChangeBg.visibility = View.VISIBLE
    }
    fun hideMemberOrStatus() {
        mBinding.txtTotalMemberOrStatus.visibility = View.GONE
    }
    fun hideChangeBackground() {
        // Must come first: showCallIcon below only acts once btnChangeBg is gone.
        mBinding.btnChangeBg.visibility = View.GONE
        mBinding.txtChangeBackground.visibility = View.GONE
        mBinding.txtTitle.visibility = View.VISIBLE
        // Prefers data stashed during the mode, falling back to the bound item.
        mBinding.txtTitle.text = (this.storeUpdateItem?.getDisplayName ?: mBinding.item?.getDisplayName)
        mBinding.imgAvatar.visibility = View.VISIBLE
        mBinding.txtTotalMemberOrStatus.text =
            (this.storeUpdateItem?.getTotalMemberAndStatusOnline
                ?: mBinding.item?.getTotalMemberAndStatusOnline)
        this.storeUpdateItem?.let { mBinding.item = it }
        // Cleared so later setHeader calls bind directly again.
        this.storeUpdateItem = null
        // Null and types 1, 2 and 3 show call icons and status; type 4 shows only status; any
        // other type shows neither.
        if (this.groupType != null) {
            if (this.groupType == 1
                || this.groupType == 3
                || this.groupType == 2) {
                //Show call
                showCallIcon()
                //Show text Member or status
                mBinding.txtTotalMemberOrStatus.visibility = View.VISIBLE
            }
        }else{
            //Show call
            showCallIcon()
            //Show text Member or status
            mBinding.txtTotalMemberOrStatus.visibility = View.VISIBLE
        }
        if(this.groupType == 4){
            mBinding.txtTotalMemberOrStatus.visibility = View.VISIBLE
        }
    }

    fun showLineDevide(isShow: Boolean) {
        mBinding.lineDevide.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    fun hideActionBlock(hide: Boolean) {
        mBinding.tvBlock.visibility = if (hide) View.GONE else View.VISIBLE
    }
}
