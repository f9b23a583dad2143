/*
 * Data binding adapters: "clickDebounce" adds a pressed-scale effect and ignores rapid repeat
 * clicks, and "visible" turns a flag into VISIBLE or GONE.
 */
package com.pribelia.base.chat.binding

import android.view.View

import androidx.databinding.BindingAdapter

import com.blankj.utilcode.util.ClickUtils

@BindingAdapter("clickDebounce")
fun View.clickDebounce(listenerBlock: View.OnClickListener) {
    ClickUtils.applyPressedViewScale(this)
    ClickUtils.applySingleDebouncing(this, listenerBlock)
}

@BindingAdapter("visible")
fun View.setVisibleOrGone(visible: Boolean) {
    if (visible) this.visibility = View.VISIBLE else this.visibility = View.GONE
}
