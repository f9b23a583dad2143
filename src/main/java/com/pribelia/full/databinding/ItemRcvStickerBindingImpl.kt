/*
 * Binds a sticker row by turning the sticker's file path into a file and loading it into the image
 * view. setItem marks a dirty bit and requests a rebind, and executeBindings consumes that bit
 * later.
 */
package com.pribelia.full.databinding

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.library.R as LibR
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.FileUtils
import com.pribelia.base.chat.imageloader.loadImage
import com.pribelia.full.BR
import com.pribelia.full.R
import com.pribelia.lite.entity.ui.NeSticker

class ItemRcvStickerBindingImpl private constructor(
    component: DataBindingComponent?,
    view: View,
    os: Array<Any?>
) : ItemRcvStickerBinding(component, view, 0, os[1] as AppCompatImageView, os[2] as LottieAnimationView) {
    /**
     * Starting at -1 sets every bit, so the first pass always loads the image.
     */
    private var mDirtyFlags: Long = -1
    private val mboundView0: ConstraintLayout

    constructor(component: DataBindingComponent?, view: View) : this(
        component, view, ViewDataBinding.mapBindings(component, view, 3, sIncludes, sViewsWithIds)
    )

    protected override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val item = mItem
        var itemFilePath: String? = null
        var stickerFile: Any? = null
        // Mask 0x3 is the item bit 0x1 plus the full-invalidation bit 0x2 set by invalidateAll, so
        // either kind of change reloads the image.
        if (dirtyFlags and 0x3L != 0L) {
            if (item != null) {
                // read item.filePath
                itemFilePath = item.filePath
                stickerFile = itemFilePath
            }
            // read FileUtils.getFileByPath(itemFilePath)
            stickerFile = FileUtils.getFileByPath(itemFilePath)
        }
        if (dirtyFlags and 0x3L != 0L) {
            // loadImage receives the file object, which may be null.
            ivSticker.loadImage(stickerFile)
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
            mDirtyFlags = 0x2.toLong()
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (BR.item == variableId) {
            setItem(variable as NeSticker?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setItem(Item: NeSticker?) {
        mItem = Item
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(BR.item)
        super.requestRebind()
    }

    protected override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        /**
         * Registers lavSticker at index 2 so mapBindings places it in the array handed to the base
         * class, though no expression binds it.
         */
        private val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.lavSticker, 2)
        }
    }

    /**
     * Clearing the tags removes the layout's binding markers before the root is tagged with this
     * binding and the first full bind is scheduled.
     */
    init {
        ivSticker.setTag(null)
        mboundView0 = os[0] as ConstraintLayout
        mboundView0.setTag(null)
        view.setTag(LibR.id.dataBinding, this)
        invalidateAll()
    }
}
