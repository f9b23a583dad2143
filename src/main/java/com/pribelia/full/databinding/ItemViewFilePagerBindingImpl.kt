/*
 * Binds a NeMedia item to the views of a file pager item. The secondary constructor maps the
 * inflated view tree into a ten-slot array, and the primary constructor hands the typed views to
 * the base binding. The init block then clears the view tags and marks the binding dirty. setItem
 * stores the item, sets a bit in dirtyFlags and requests a rebind. executeBindings later takes and
 * clears those flags under the same lock, then writes the item into four text views.
 */
package com.pribelia.full.databinding

import android.util.SparseIntArray
import android.view.View

import androidx.annotation.Nullable
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

import com.pribelia.full.BR
import com.pribelia.full.R
import com.pribelia.lite.entity.ui.media.NeMedia

class ItemViewFilePagerBindingImpl private constructor(
    bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>
) : ItemViewFilePagerBinding(
    bindingComponent, root, 0,
    bindings[7] as AppCompatImageView?,
    bindings[6] as AppCompatButton?,
    bindings[8] as AppCompatImageView?,
    bindings[5] as LinearLayoutCompat?,
    bindings[4] as AppCompatTextView?,
    bindings[2] as AppCompatTextView?,
    bindings[3] as AppCompatTextView?,
    bindings[9] as AppCompatTextView?,
    bindings[1] as AppCompatTextView?
) {
    /**
     * The ten slots hold the root at 0, the tagged text views at 1–4, and the views listed in
     * sViewsWithIds at 5–9.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds)
    )

    private var dirtyFlags: Long = -1

    private val boundView0: ConstraintLayout
    protected override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val item = mItem
        val javaLangStringTextAndroidStringTmp: String
        // Bit 1 comes from setItem and bit 2 from invalidateAll. After init the flags are 2, and 2
        // and 3 is 2, so the first pass always binds.
        if (dirtyFlags and 3L != 0L) {
            fileInfo(tvFileDescription, item)
            // An item whose file extension is pdf gives ".pdf". A missing attachment, file or
            // extension gives ".tmp", and a null item gives an empty string.
            javaLangStringTextAndroidStringTmp = when {
                item != null -> {
                    ".".plus(item.attachments?.file?.extension ?: "tmp")
                }
                else -> {
                    ""
                }
            }

            tvFileExtension.text = javaLangStringTextAndroidStringTmp
            fileName(tvFileName, item)
            fileName(tvTitle, item)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (dirtyFlags != 0L) {
                true
            } else false
        }
    }

    override fun invalidateAll() {
        // This assigns 2 instead of OR-ing it, which drops a pending bit 1, but 2 still passes the
        // 3L mask in executeBindings.
        synchronized(this) { dirtyFlags = 2 }
        requestRebind()
    }

    override fun setVariable(variableId: Int, @Nullable variable: Any?): Boolean {
        var variableSet = true
        // Only BR.item is accepted; any other id returns false so the caller knows the variable
        // was not set.
        if (BR.item == variableId) {
            setItem(variable as NeMedia?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setItem(@Nullable Item: NeMedia?) {
        mItem = Item
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1
        }
        notifyPropertyChanged(BR.item)
        super.requestRebind()
    }

    /**
     * Nothing is observed, since the base binding was built with zero local fields.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    companion object {
        @Nullable
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null

        @Nullable
        private val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.llFileHeader, 5)
            sViewsWithIds.put(R.id.btnDone, 6)
            sViewsWithIds.put(R.id.btnAction, 7)
            sViewsWithIds.put(R.id.ivFileType, 8)
            sViewsWithIds.put(R.id.tvPreview, 9)
        }

    }

    init {
        // Slot 0 is the root layout. Its tag and those of the four bound text views are cleared
        // once mapping is done, and setRootTag ties the root to this binding.
        boundView0 = bindings[0] as ConstraintLayout
        boundView0.setTag(null)
        tvFileDescription.setTag(null)
        tvFileExtension.setTag(null)
        tvFileName.setTag(null)
        tvTitle.setTag(null)
        setRootTag(root)
        invalidateAll()
    }
}
