package com.pribelia.full.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The "done" label under the member picker; isChecksVisibility records whether the picker is in
 * group mode (members are checked and counted) rather than channel mode.
 */
class ChecksTextView : AppCompatTextView {

    var isChecksVisibility: Boolean = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
