/*
 * Binds a popup of message actions to the message type code, the pinned state and a theme color,
 * and also stores a fourth input that executeBindings does not read. Each setter stores its value,
 * ORs its own bit into mDirtyFlags under a lock and requests a rebind. executeBindings then takes
 * and clears all bits at once and updates only the views whose inputs changed. The constructor
 * maps the inflated layout into 23 slots, clears the tags of bound views, attaches itself to the
 * root and calls invalidateAll, so the first pass updates every bound view.
 */
package com.pribelia.full.databinding

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

import com.pribelia.full.BR
import com.pribelia.full.R

class PopupMessageMoreBindingImpl : PopupMessageMoreBinding {
    /**
     * Bits: 0x2 message type, 0x4 pinned state, 0x8 theme color and 0x10 every binding. The
     * constructor's invalidateAll replaces the starting -1 with 0x10.
     */
    private var mDirtyFlags: Long = -1
    /**
     * Slots 0, 3 and 7 carry bindings but have no field in the base binding, so they are held
     * here.
     */
    private val boundView0: FrameLayout
    private val boundView3: androidx.appcompat.widget.AppCompatTextView
    private val boundView7: androidx.appcompat.widget.AppCompatImageView

    /**
     * mapBindings fills slots 8 to 22 from the id table below and slots 0 to 7 from the layout's
     * binding tags; the casts in the private constructor assume this order of slots.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds))

    private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any>) : super(bindingComponent, root, 0, bindings[1] as android.widget.FrameLayout, bindings[6] as android.widget.FrameLayout, bindings[20] as android.widget.FrameLayout, bindings[22] as android.widget.FrameLayout, bindings[4] as android.widget.FrameLayout, bindings[16] as android.widget.FrameLayout, bindings[13] as android.widget.FrameLayout, bindings[5] as android.widget.FrameLayout, bindings[15] as androidx.appcompat.widget.AppCompatImageView, bindings[19] as androidx.appcompat.widget.AppCompatImageView, bindings[21] as androidx.appcompat.widget.AppCompatImageView, bindings[17] as androidx.appcompat.widget.AppCompatImageView, bindings[2] as androidx.appcompat.widget.AppCompatImageView, bindings[14] as androidx.appcompat.widget.AppCompatImageView, bindings[18] as androidx.appcompat.widget.AppCompatImageView, bindings[8] as android.widget.LinearLayout, bindings[12] as android.widget.LinearLayout, bindings[9] as androidx.appcompat.widget.AppCompatTextView, bindings[11] as androidx.appcompat.widget.AppCompatTextView, bindings[10] as androidx.appcompat.widget.AppCompatTextView) {
        // Views with binding expressions carry layout tags that are used only for slot mapping;
        // once mapped, those tags are set to null.
        this.actionCopy.tag = null
        this.actionDelete.tag = null
        this.actionForward.tag = null
        this.actionShare.tag = null
        this.ivPin.tag = null
        this.boundView0 = bindings[0] as android.widget.FrameLayout
        this.boundView0.tag = null
        this.boundView3 = bindings[3] as androidx.appcompat.widget.AppCompatTextView
        this.boundView3.tag = null
        this.boundView7 = bindings[7] as androidx.appcompat.widget.AppCompatImageView
        this.boundView7.tag = null
        // Storing the binding under the dataBinding id lets it be looked up later from the root
        // view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this)
        invalidateAll()
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        // The flags are copied and cleared under the same lock the setters use, so a value set
        // after this snapshot keeps its bit for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val messageType = mMessageType
        val hasPinned = mHasPinned
        val themeColor = mThemeColor
        val msgType: Int
        // A null message type unboxes to 0, so the visibility rules below treat it exactly like
        // code 0.
        if (dirtyFlags and 0x12L != 0L) msgType = ViewDataBinding.safeUnbox(messageType) else msgType = 0

        var androidxAppCompatResourcesGetDrawableIvPinAndroidContentContextIvPinContext: Drawable? = null
        var boundView3AndroidStringUnpinBoundView3AndroidStringPinMessage: String? = null
        // The block runs only when bit 0x4 or 0x10 is set. If hasPinned is true, it picks the
        // unpin icon and unpin label. If hasPinned is false or null (safeUnbox turns null into
        // false), it picks the pin icon and pin-message label.
        if (dirtyFlags and 0x14L != 0L) {
            val unbox = ViewDataBinding.safeUnbox(hasPinned)
            if (dirtyFlags and 0x14L != 0L) {
                if (unbox) {
                    dirtyFlags = dirtyFlags or 0x40L or 0x100L
                } else {
                    dirtyFlags = dirtyFlags or 0x20L or 0x80L
                }
            }

            if (unbox) {
                androidxAppCompatResourcesGetDrawableIvPinAndroidContentContextIvPinContext = AppCompatResources.getDrawable(ivPin.context, R.drawable.ic_unpin_blue)
                boundView3AndroidStringUnpinBoundView3AndroidStringPinMessage = boundView3.resources.getString(R.string.unpin)
            } else {
                androidxAppCompatResourcesGetDrawableIvPinAndroidContentContextIvPinContext = AppCompatResources.getDrawable(ivPin.context, R.drawable.ic_pin_blue)
                boundView3AndroidStringUnpinBoundView3AndroidStringPinMessage = boundView3.resources.getString(R.string.pin_message)

            }
        }
        // A null theme color unboxes to 0, and that 0 is what gets passed to setTint.
        var themeColorVar = 0
        if (dirtyFlags and 0x18L != 0L) {
            themeColorVar = ViewDataBinding.safeUnbox(themeColor)
        }
        if (dirtyFlags and 0x12L != 0L) {
            // Which actions are offered depends on the message type code
            when (msgType) {
                // Codes listed in neither branch leave the copy action as it was. For example,
                // code 5 keeps whatever visibility the layout or the previous pass set.
                12, 2, 3, 4, 14, 15, 10 -> this.actionCopy.visibility = View.GONE
                8, 9 -> this.actionCopy.visibility = View.VISIBLE
                0 -> this.actionCopy.visibility = View.VISIBLE
                else -> {}
            }
            // Example: code 16 hides delete, forward and share, and leaves copy unchanged. Code 10
            // hides copy and share but shows forward and delete.
            when (msgType) {
                1,
                16 -> this.actionDelete.visibility = View.GONE
                else -> this.actionDelete.visibility = View.VISIBLE
            }
            when (msgType) {
                0, 12, 2, 3, 4 -> this.actionForward.visibility = View.VISIBLE
                8, 9, 10 -> this.actionForward.visibility = View.VISIBLE
                else -> this.actionForward.visibility = View.GONE
            }
            when (msgType) {
                0, 12, 2, 3, 4 -> this.actionShare.visibility = View.VISIBLE
                else -> this.actionShare.visibility = View.GONE
            }
        }
        // The drawable and label are only filled in by the 0x14 block above, so this step uses the
        // same mask and never writes their null defaults.
        if (dirtyFlags and 0x14L != 0L) {
            this.ivPin.setImageDrawable(androidxAppCompatResourcesGetDrawableIvPinAndroidContentContextIvPinContext)
            setTextView(this.boundView3, boundView3AndroidStringUnpinBoundView3AndroidStringPinMessage)
        }
        if (dirtyFlags and 0x18L != 0L) {
            this.boundView7.setTint(themeColorVar)
        }
    }

    /**
     * Returns true while any setter bit or the full-refresh bit is still waiting for
     * executeBindings.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * This assigns rather than ORs, dropping any individual bits, because 0x10 alone already
     * matches every mask in executeBindings.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L
        }
        requestRebind()
    }

    /**
     * An unknown id returns false, so the caller can tell this layout has no such variable. The
     * isSenderOrOwner branch only stores the value: it sets no bit and requests no rebind.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (BR.isSenderOrOwner == variableId) {
            mIsSenderOrOwner = variable as Boolean?
        } else if (BR.messageType == variableId) {
            setMessageType(variable as Int?)
        } else if (BR.hasPinned == variableId) {
            setHasPinned(variable as Boolean?)
        } else if (BR.themeColor == variableId) {
            // The theme color is handled inline with the same steps as the typed setters: store,
            // OR bit 0x8, notify, then request a rebind.
            mThemeColor = variable as Int?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            notifyPropertyChanged(BR.themeColor)
            requestRebind()
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Like the isSenderOrOwner branch of setVariable, this stores the value without marking
     * anything dirty, so no view update follows from it.
     */
    override fun setIsSenderOrOwner(IsSenderOrOwner: Boolean?) {
        this.mIsSenderOrOwner = IsSenderOrOwner
    }

    override fun setMessageType(MessageType: Int?) {
        this.mMessageType = MessageType
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(BR.messageType)
        super.requestRebind()
    }

    override fun setHasPinned(HasPinned: Boolean?) {
        this.mHasPinned = HasPinned
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(BR.hasPinned)
        super.requestRebind()
    }

    /**
     * No observable fields are registered, so a field change never causes a rebind here.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    companion object {
        private val sIncludes: androidx.databinding.ViewDataBinding.IncludedLayouts?
        private val sViewsWithIds: android.util.SparseIntArray?

        init {
            sIncludes = null
            // Maps ids of views without binding expressions to slots 8 to 22 for mapBindings;
            // sIncludes is null because no included layouts are mapped.
            sViewsWithIds = android.util.SparseIntArray()
            sViewsWithIds.put(R.id.layout_delete, 8)
            sViewsWithIds.put(R.id.tv_delete_all, 9)
            sViewsWithIds.put(R.id.tv_delete_only_me, 10)
            sViewsWithIds.put(R.id.tv_delete_cancel, 11)
            sViewsWithIds.put(R.id.layout_messages, 12)
            sViewsWithIds.put(R.id.action_reply, 13)
            sViewsWithIds.put(R.id.iv_replay, 14)
            sViewsWithIds.put(R.id.iv_copy, 15)
            sViewsWithIds.put(R.id.actionPinMessage, 16)
            sViewsWithIds.put(R.id.iv_forward, 17)
            sViewsWithIds.put(R.id.iv_share, 18)
            sViewsWithIds.put(R.id.iv_delete, 19)
            sViewsWithIds.put(R.id.action_download, 20)
            sViewsWithIds.put(R.id.ivDownload, 21)
            sViewsWithIds.put(R.id.action_edit, 22)
        }
    }
}
