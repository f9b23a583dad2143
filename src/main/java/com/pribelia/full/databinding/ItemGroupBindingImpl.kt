package com.pribelia.full.databinding

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.library.R as LibR
import com.blankj.utilcode.util.SpanUtils
import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.base.chat.binding.setVisibleOrGone
import com.pribelia.full.BR
import com.pribelia.full.R
import com.pribelia.full.widget.avatar.AvatarView
import com.pribelia.full.widget.swipe_layout.SwipeLayout
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.entity.ui.message.NeSosMessage

class ItemGroupBindingImpl private constructor(
    component: DataBindingComponent?,
    view: View,
    os: Array<Any?>
) : ItemGroupBinding(component, view, 0, os[13] as LinearLayoutCompat, os[14] as LinearLayoutCompat, os[16] as Flow,
    os[3] as AppCompatImageView, os[2] as AvatarView, os[7] as AppCompatImageView, os[11] as AppCompatTextView,
    os[5] as AppCompatImageView, os[12] as AppCompatImageView, os[1] as ConstraintLayout, os[15] as Flow, os[0] as SwipeLayout,
    os[8] as AppCompatTextView, os[4] as AppCompatTextView, os[10] as AppCompatTextView, os[6] as AppCompatTextView,
    os[9] as AppCompatTextView) {
    /**
     * Starting at -1 sets every bit, so the first executeBindings rebinds everything even before
     * invalidateAll runs.
     */
    private var mDirtyFlags: Long = -1

    constructor(component: DataBindingComponent?, view: View) : this(
        component, view, ViewDataBinding.mapBindings(component, view, 17, sIncludes, sViewsWithIds)
    )

    protected override fun executeBindings() {
        var dirtyFlags: Long
        // The flags are copied and cleared under the lock, so a setter called during binding marks
        // its bit again for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val neGroup = mNeGroup
        val lastMessage: NeMessage?
        var lastSosMessages: List<NeSosMessage>? = null
        val language = mLanguage
        val userId = mUserId
        val pinColor = mPinColor
        var unReadCount = 0
        var unReadString: String? = null
        var type: Int? = null
        var typeGroupChatCall = false
        var displayName: String? = null
        var hasUnRead = false
        var displayContent: String? = null
        var isOnline = false
        var isMute = false
        var isPin = false
        var messageCreateAt = 0L
        var displayUrl: String? = null
        var userIdLong = 0L
        var colorResource = 0
        var hasSos = false
        var showSos = false
        // 0x3d combines every input bit: 0x1 neGroup, 0x4 language, 0x8 userId, 0x10 pinColor, and
        // 0x20, which invalidateAll sets.
        if (dirtyFlags and 0x3dL != 0L) {
            // 0x21 means neGroup changed or a full rebind was requested. Only these fields depend
            // on nothing but the group.
            if (dirtyFlags and 0x21L != 0L) {
                if (neGroup != null) {
                    // read neGroup.getDisplayName
                    displayName = neGroup.getDisplayName
                    // read neGroup.lastSosMessages
                    lastSosMessages = neGroup.lastSosMessages
                    // read neGroup.type
                    type = neGroup.type
                    // read neGroup.unReadCount
                    unReadCount = neGroup.unReadCount
                    // read neGroup.getDisplayAvatar
                    displayUrl = neGroup.getDisplayAvatar
                    // read neGroup.online
                    isOnline = neGroup.isOnline
                    // read neGroup.mute
                    isMute = neGroup.isMute
                }
                // read neGroupLastSosMessages != null
                hasSos = lastSosMessages != null
                // read ViewDataBinding.safeUnbox(neGroupType)
                typeGroupChatCall = ViewDataBinding.safeUnbox(type) == 1
                // read neGroupUnReadCount + ""
                unReadString = "$unReadCount"
                // read neGroupUnReadCount > 0
                hasUnRead = unReadCount > 0
                if (dirtyFlags and 0x21L != 0L) {
                    if (hasSos) {
                        // 0x80 selects the branch where showSos is computed from the list. 0x40
                        // marks the branch where it stays false.
                        dirtyFlags = dirtyFlags or 0x80L
                    } else {
                        dirtyFlags = dirtyFlags or 0x40L
                    }
                }
            }
            if (dirtyFlags and 0x31L != 0L) {
                if (neGroup != null) {
                    // read neGroup.pin
                    isPin = neGroup.isPin
                }
            }
            if (dirtyFlags and 0x25L != 0L) {
                if (neGroup != null) {
                    // read neGroup.lastMessage
                    lastMessage = neGroup.lastMessage
                    if (dirtyFlags and 0x21L != 0L) {
                        if (lastMessage != null) {
                            // read neGroupLastMessage.getDisplayContent
                            displayContent = lastMessage.getDisplayContent
                        }
                    }
                    if (lastMessage != null) {
                        // read neGroupLastMessage.createAt
                        messageCreateAt = lastMessage.createAt
                    }
                }
            }
        }
        if (dirtyFlags and 0x29L != 0L) {
            // A null userId becomes 0, which the owner check below compares against.
            userIdLong = userId ?: 0L
        }
        if (dirtyFlags and 0x31L != 0L) {
            colorResource = ViewDataBinding.safeUnbox(pinColor)
        }

        if (dirtyFlags and 0x80L != 0L) {
            // hasSos already rules out null here, so showSos is true only for a non-empty list.
            showSos = !(lastSosMessages?.isEmpty() ?: false)
        }
        // This clears showSos whenever the group was not rebound or it has no SOS list, so a stale
        // value is never shown.
        if (dirtyFlags and 0x21L == 0L || !hasSos) {
            showSos = false
        }
        if (dirtyFlags and 0x21L != 0L) {
            icSecretChat.setVisibleOrGone(typeGroupChatCall)
            loadImageAvatar(imgAvatar, displayUrl, displayName, imgAvatar.resources.getDimension(R.dimen.sp_30), isOnline,
                null, null, false, false, null)
            setTextView(imgCount, unReadString)
            imgCount.setVisibleOrGone(hasUnRead)
            imgMute.setVisibleOrGone(isMute)
            imgPin.setVisibleOrGone(isPin)
            setTextView(tvDisplayName, displayName)
            if (displayContent != null) {
                // cancelled calls are shown in red
                val isCancelledCall = displayContent == StringUtils.getString(R.string.message_cancel_call) ||
                    displayContent == StringUtils.getString(R.string.message_cancel_video)
                val spanUtils = SpanUtils()
                spanUtils.append(displayContent)
                if (isCancelledCall) {
                    spanUtils.setForegroundColor(Color.RED)
                } else {
                    spanUtils.setForegroundColor(ContextCompat.getColor(tvMessage.context, R.color.color_sub_text_2))
                }
                tvMessage.text = spanUtils.create().toString()
            }
            tvSos.setVisibleOrGone(showSos)
            val group = neGroup
            val groupLastMessage = group?.lastMessage
            tvUser.visibility = if (groupLastMessage != null && !groupLastMessage.isGroupCallLastMessage() &&
                group?.type != 1 && group?.type != 3)
                // 0 is View.VISIBLE and 8 is View.GONE. The sender name is hidden for group-call
                // last messages and for group types 1 and 3.
                0
            else
                8
            tvUser.text = group?.lastMessage?.getDisplayName
        }
        if (dirtyFlags and 0x29L != 0L) {
            val checkMessage = neGroup?.lastMessage
            if (checkMessage != null) {
                val messageType = checkMessage.type
                // these message types never show a delivery status
                val hasStatus = messageType != 6 && messageType != 7 && messageType != 5 && messageType != 13
                // A null owner id never equals userIdLong, so such messages show no check mark.
                val isOwner = checkMessage.owner?.id == userIdLong
                // The icon is only updated when it will be visible. Otherwise the previous
                // drawable stays but is hidden.
                if (isOwner && hasStatus) {
                    when (checkMessage.status) {
                        -1L -> imgCheck.setImageResource(R.drawable.ic_sent_fail)
                        1L -> imgCheck.setImageResource(R.drawable.ic_single_check_gray)
                        4L -> imgCheck.setImageResource(R.drawable.ic_double_check_gray)
                        2L, 5L -> imgCheck.setImageResource(R.drawable.ic_double_check)
                        else -> imgCheck.setImageResource(android.R.color.transparent)
                    }
                }
                imgCheck.visibility = if (isOwner && hasStatus)
                    0
                else
                    8
            }
        }
        if (dirtyFlags and 0x31L != 0L) {
            var tint: ColorStateList? = null
            if (isPin) {
                // colorResource may be a color resource id or a raw ARGB value. The lookup is
                // tried first and the raw value is kept as a fallback.
                var color = colorResource
                try {
                    color = ContextCompat.getColor(layoutGroup.context, colorResource)
                } catch (e: Resources.NotFoundException) {
                    // not a color resource: the raw value is used as the color
                }
                tint = ColorStateList.valueOf(color)
            }
            // Setting a null tint removes any pin highlight left on a recycled row that is no
            // longer pinned.
            layoutGroup.backgroundTintList = tint
        }
        if (dirtyFlags and 0x25L != 0L) {
            // This reruns when language changes, so the relative time text is re-localized.
            timeAgo(tvDate, messageCreateAt, language)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // 0x20 is the full-rebind bit, and every mask in executeBindings includes it.
            mDirtyFlags = 0x20.toLong()
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (BR.neGroup == variableId) {
            setNeGroup(variable as NeGroup?)
        } else if (BR.sosColor == variableId) {
            // sosColor is only stored. It sets no dirty bit and requests no rebind.
            mSosColor = variable as Int?
        } else if (BR.language == variableId) {
            setLanguage(variable as String?)
        } else if (BR.userId == variableId) {
            setUserId(variable as Long?)
        } else if (BR.pinColor == variableId) {
            setPinColor(variable as Int?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setNeGroup(NeGroup: NeGroup?) {
        mNeGroup = NeGroup
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(BR.neGroup)
        super.requestRebind()
    }

    override fun setLanguage(Language: String?) {
        mLanguage = Language
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(BR.language)
        super.requestRebind()
    }

    override fun setUserId(UserId: Long?) {
        mUserId = UserId
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(BR.userId)
        super.requestRebind()
    }

    override fun setPinColor(PinColor: Int?) {
        mPinColor = PinColor
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        notifyPropertyChanged(BR.pinColor)
        super.requestRebind()
    }

    protected override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        private val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            // These views have ids but no binding expressions. The numbers are their slots in the
            // mapped view array.
            sViewsWithIds.put(R.id.actionMore, 13)
            sViewsWithIds.put(R.id.actionRemove, 14)
            sViewsWithIds.put(R.id.layoutSetting, 15)
            sViewsWithIds.put(R.id.flow, 16)
        }
    }

    init {
        // Clearing the layout tags marks these views as bound by this object rather than by tag
        // lookup.
        icSecretChat.setTag(null)
        imgAvatar.setTag(null)
        imgCheck.setTag(null)
        imgCount.setTag(null)
        imgMute.setTag(null)
        imgPin.setTag(null)
        layoutGroup.setTag(null)
        swipeLayout.setTag(null)
        tvDate.setTag(null)
        tvDisplayName.setTag(null)
        tvMessage.setTag(null)
        tvSos.setTag(null)
        tvUser.setTag(null)
        // The tag lets the binding be recovered later from the root view.
        view.setTag(LibR.id.dataBinding, this)
        invalidateAll()
    }
}
