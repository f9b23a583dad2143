/*
 * Binds the registered-user layout, which embeds an included search layout, to two integer
 * resource ids. themeColor tints two images and colours one text view, and subBackgroundId tints
 * one image background. setVariable sets bit 0x2 or 0x4 and requests a rebind, and executeBindings
 * applies only the changed values. Every bind pass, pending check, invalidation and lifecycle
 * owner is also passed to the included search binding.
 */
package com.pribelia.full.databinding

import android.content.Context
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.pribelia.full.BR
import com.pribelia.full.R

/**
 * The superclass gets the five typed views from the mapped array and 1 observed field, which is
 * the included search binding at local field id 0.
 */
class FragmentRegisteredUserBindingImpl private constructor(
    component: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : FragmentRegisteredUserBinding(
    component,
    view,
    1,
    bindings[5] as LinearLayout?,
    bindings[6] as LinearLayout?,
    bindings[1] as AppCompatImageView?,
    bindings[4] as LayoutItemSearchBinding?,
    bindings[7] as RecyclerView?
) {
    /**
     * The bits are: 0x1 search binding changed, 0x2 themeColor, 0x4 subBackgroundId, 0x8 full
     * rebind. The masks 0xa and 0xc each pair one variable with the full-rebind bit.
     */
    private var mDirtyFlags: Long = -1L
    private val mboundView0: LinearLayoutCompat
    private val mboundView2: AppCompatImageView
    private val mboundView3: AppCompatTextView

    constructor(component: DataBindingComponent?, view: View) : this(
        component,
        view,
        ViewDataBinding.mapBindings(component, view, 8, sIncludes, sViewsWithIds)
    )

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val themeColor: Int? = mThemeColor
        val subBackgroundId: Int? = mSubBackgroundId
        var subBackgroundIdValue_1 = 0
        var themeColorValue = 0
        // A null variable unboxes to 0. If only themeColor is set, dirtyFlags is 0x2, so 0xa
        // matches and 0xc does not, and the background tint is left as it was.
        if ((dirtyFlags and 0xaL) != 0L) {
            themeColorValue = safeUnbox(themeColor)
        }
        if ((dirtyFlags and 0xcL) != 0L) {
            subBackgroundIdValue_1 = safeUnbox(subBackgroundId)
        }
        if ((dirtyFlags and 0xaL) != 0L) {
            // Both images get the tint even when the value is 0, but the text colour call needs a
            // real id because getColor looks it up as a colour resource.
            icClose.setTint(themeColorValue)
            mboundView2.setTint(themeColorValue)
            // A value of 0 means no colour resource is set
            if (themeColorValue != 0) {
                val context: Context = mboundView3.context
                mboundView3.setTextColor(ContextCompat.getColor(context, themeColorValue))
            }
        }
        if ((dirtyFlags and 0xcL) != 0L) {
            // Zero leaves the previous background tint in place rather than clearing it.
            if (subBackgroundIdValue_1 != 0) {
                ViewCompat.setBackgroundTintList(
                    mboundView2, ContextCompat.getColorStateList(
                        mboundView2.context, subBackgroundIdValue_1
                    )
                )
            }
        }
        // Runs the included search binding's own pending work on every pass.
        executeBindingsOn(layoutSearch)
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (layoutSearch.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Invalidates the child as well, so both are rebuilt together.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L
        }
        layoutSearch.invalidateAll()
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeLayoutSearch(`object` as LayoutItemSearchBinding?, fieldId)
        }
        return false
    }

    /**
     * Only a change of all properties (BR._all) counts. It sets bit 0x1 and returns true so a
     * rebind follows, and any other field id is ignored.
     */
    private fun onChangeLayoutSearch(layoutSearch: LayoutItemSearchBinding?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
            return true
        }
        return false
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        // Gives the included binding the same lifecycle owner as this one.
        layoutSearch.setLifecycleOwner(lifecycleOwner)
    }

    public override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (BR.themeColor == variableId) {
            mThemeColor = variable as Int?
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2L }
            notifyPropertyChanged(BR.themeColor)
            requestRebind()
        } else if (BR.subBackgroundId == variableId) {
            mSubBackgroundId = variable as Int?
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x4L }
            notifyPropertyChanged(BR.subBackgroundId)
            requestRebind()
        } else {
            variableSet = false
        }
        return variableSet
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts?
        private val sViewsWithIds: SparseIntArray?

        init {
            // The include table is sized to the 8 mapped views. It says the root, at index 0,
            // holds one include of layout_item_search whose binding goes in slot 4.
            sIncludes = ViewDataBinding.IncludedLayouts(8)
            sIncludes!!.setIncludes(
                0, arrayOf("layout_item_search"), intArrayOf(
                    4
                ), intArrayOf(R.layout.layout_item_search)
            )
            sViewsWithIds = SparseIntArray()
            sViewsWithIds!!.put(R.id.btn_group_chat, 5)
            sViewsWithIds.put(R.id.btn_secret_chat, 6)
            sViewsWithIds.put(R.id.recycler_view, 7)
        }
    }

    init {
        icClose.setTag(null)
        // setContainedBinding attaches the search binding to this one, so its changes arrive at
        // onFieldChange as local field 0.
        setContainedBinding(layoutSearch)
        mboundView0 =
            bindings[0] as LinearLayoutCompat
        mboundView0.setTag(null)
        mboundView2 =
            bindings[2] as AppCompatImageView
        mboundView2.setTag(null)
        mboundView3 =
            bindings[3] as AppCompatTextView
        mboundView3.setTag(null)
        setRootTag(view)
        // Schedules the first full bind of this binding and the included one.
        invalidateAll()
    }
}
