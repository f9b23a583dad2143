/*
 * Shows the app's version as a label, the version name, then the version code in parentheses, for
 * example "<label>: 1.2.0 (12)" with both values read through AppUtils. Each constructor calls
 * init after super, so this text replaces any text set in XML.
 */
package com.pribelia.full.widget

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.blankj.utilcode.util.AppUtils
import com.pribelia.full.R

class VersionTextView : AppCompatTextView {
  constructor(context: Context) : super(context) {
    init(context)
  }

  private fun init(context: Context) {
    text = String.format(
        "%s: %s (%s)",
        context.getString(R.string.common_version),
        AppUtils.getAppVersionName(),
        AppUtils.getAppVersionCode()
    )
  }

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    init(context)
  }

  constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
      context, attrs, defStyleAttr
  ) {
    init(context)
  }
}
