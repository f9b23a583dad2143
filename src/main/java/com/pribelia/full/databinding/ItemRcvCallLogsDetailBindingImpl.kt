/*
 * Binds one call-log detail row: a call log supplies the time text, and a call-log item drives two
 * status views through helper calls. Setters record a dirty bit and request a rebind.
 * executeBindings later snapshots and clears those bits under the lock and refreshes only the
 * views whose bits were set.
 */
package com.pribelia.full.databinding

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.library.R
import com.pribelia.base.chat.util.DateTimeUtils
import com.pribelia.full.BR
import com.pribelia.lite.entity.ui.call.NeCallLog
import com.pribelia.lite.entity.ui.call.NeCallLogItem

class ItemRcvCallLogsDetailBindingImpl private constructor(
    component: DataBindingComponent?,
    view: View,
    os: Array<Any?>
) : ItemRcvCallLogsDetailBinding(component, view, 0, os[2] as AppCompatTextView, os[1] as AppCompatTextView, os[3] as AppCompatTextView) {
    /**
     * Bit 0x1 marks the call log, 0x2 the call-log item and 0x8 a full invalidation. Starting at
     * -1 sets every bit, so the first pass refreshes everything.
     */
    private var mDirtyFlags: Long = -1
    private val mboundView0: ConstraintLayout

    constructor(component: DataBindingComponent?, view: View) : this(
        component, view, ViewDataBinding.mapBindings(component, view, 4, sIncludes, sViewsWithIds)
    )

    protected override fun executeBindings() {
        val dirtyFlags: Long
        // Copying and zeroing the flags in one locked step means a setter that runs during the
        // bind sets a fresh bit and gets its own later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val item = mItem
        val callLogItem = mCallLogItem
        var itemCreateAt: Long? = null
        // Mask 0x9 covers the call-log bit and the full-invalidation bit. After setItem alone the
        // flags are 0x1: 0x1 and 0x9 is nonzero, while 0x1 and 0xa is zero, so the status views
        // are skipped.
        if (dirtyFlags and 0x9L != 0L) {
            if (item != null) {
                // read item.createAt
                itemCreateAt = item.createAt
            }
        }

        if (dirtyFlags and 0xaL != 0L) {
            callLogDetailMessageStatus(tvCallItem, callLogItem)
            callLogMessageStatus(tvTimeCall, callLogItem)
        }
        if (dirtyFlags and 0x9L != 0L) {
            // If the call log or its createAt is null, tvTime is not touched and keeps the text it
            // showed before.
            if (itemCreateAt != null) {
                tvTime.setText(DateTimeUtils.ParseDateTimeToString.parseJustTime(itemCreateAt))
            }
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
            // Sets only bit 0x8, which both masks in executeBindings include, so every bound view
            // is refreshed on the next pass.
            mDirtyFlags = 0x8.toLong()
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (BR.item == variableId) {
            setItem(variable as NeCallLog?)
        } else if (BR.callLogItem == variableId) {
            setCallLogItem(variable as NeCallLogItem?)
        } else if (BR.isCaller == variableId) {
            // isCaller is stored directly without a dirty bit, so setting it does not schedule a
            // rebind; unknown ids fall through and return false.
            mIsCaller = variable as Boolean
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setItem(Item: NeCallLog?) {
        mItem = Item
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(BR.item)
        super.requestRebind()
    }

    override fun setCallLogItem(CallLogItem: NeCallLogItem?) {
        mCallLogItem = CallLogItem
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(BR.callLogItem)
        super.requestRebind()
    }

    override fun setIsCaller(IsCaller: Boolean) {
        mIsCaller = IsCaller
    }

    protected override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        private val sViewsWithIds: SparseIntArray? = null
    }

    init {
        mboundView0 = os[0] as ConstraintLayout
        mboundView0.setTag(null)
        tvCallItem.setTag(null)
        tvTime.setTag(null)
        tvTimeCall.setTag(null)
        // Tags the root with this binding under the library's dataBinding id, then schedules the
        // first full bind.
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }
}
