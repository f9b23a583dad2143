/*
 * Shows an empty-state placeholder whose picture, message and action button are chosen by the
 * view's tag ("call", "group" or "contact") and coloured from the injected theme helper. Every
 * constructor runs init, which inflates the state layout into this view and attaches it, then
 * picks and tints the background, fills the texts and wires the action button to
 * newActionListener. Callers then drive visibility through setEmptyState or setScreenState, which
 * also push a ScreenStateObj into the binding.
 */
package com.pribelia.full.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.annotation.AttrRes
import androidx.databinding.DataBindingUtil

import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.base.chat.databinding.LayoutScreenStateBinding
import com.pribelia.base.chat.model.ScreenStateObj
import com.pribelia.base.chat.type.ScreenState
import com.pribelia.base.chat.util.getThemeColor
import com.pribelia.full.R
import com.pribelia.full.ui.main.theme.ThemeHelperImpl

import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.WithFragmentBindings

import javax.inject.Inject

@AndroidEntryPoint
@WithFragmentBindings
class EmptyView : Hilt_EmptyView {

  private lateinit var mBinding: LayoutScreenStateBinding
  /**
   * Read on each click rather than captured at init, so it may be assigned after construction;
   * while null, a click does nothing.
   */
  var newActionListener: NewActionListener? = null

  @set:Inject
  // Named as the generated Dagger component calls it (the module name of the SDK build).
  @set:JvmName("setThemeHelperImpl\$pribelia_sdk_full_NetAloProdRelease")
  internal lateinit var themeHelperImpl: ThemeHelperImpl

  constructor(context: Context) : super(context) {
    init(context)
  }

  /**
   * The empty catch swallows any exception thrown here, such as a missing layer or an unset
   * themeHelperImpl, leaving the view with only the steps done before it.
   */
  private fun init(context: Context) {
    try {
      val inflater =
          context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
      mBinding = DataBindingUtil.inflate(
          inflater, R.layout.layout_screen_state, this, true
      )

      mBinding.imageView.apply {
        // The tag comes from XML attributes read by the View constructor, so with the context-only
        // constructor it is null and "null" falls to else. Because apply is inline, that return
        // leaves init itself, so an unknown tag also skips tinting, texts and the click listener.
        when (this@EmptyView.tag.toString()) {
          "call" -> setBackgroundResource(R.drawable.ic_call_empty_background)
          "group" -> setBackgroundResource(R.drawable.ic_chat_empty_background)
          "contact" ->
            setBackgroundResource(R.drawable.ic_contact_empty_background)
          else -> return
        }
      }
      // Only a LayerDrawable has the two id'd layers; a missing layer makes the cast to Drawable
      // throw, which the catch absorbs.
      if (mBinding.imageView.background is LayerDrawable) {
        val emptyBackground = mBinding.imageView.background as LayerDrawable
        (emptyBackground.findDrawableByLayerId(R.id.ic_empty_background) as Drawable).run {
          // mutate() gives this view its own drawable state, so the tint does not spread to other
          // drawables loaded from the same resource.
          mutate().setTint(getThemeColor(themeHelperImpl.subColor))
        }
        (emptyBackground.findDrawableByLayerId(R.id.ic_contain) as Drawable).run {
          mutate().setTint(getThemeColor(themeHelperImpl.mainColor))
        }
      }

      when (this.tag.toString()) {
        "call" -> {
          mBinding.tvEmpty.text = StringUtils.getString(R.string.text_message_empty_call)
          mBinding.tvAction.apply {
            visibility = View.VISIBLE
            text = StringUtils.getString(R.string.text_call_new)
            setTextColor(getThemeColor(themeHelperImpl.mainColor))
            backgroundTintList = ColorStateList.valueOf(getThemeColor(themeHelperImpl.mainColor))
          }
        }
        "group" -> {
          mBinding.tvEmpty.text =
              StringUtils.getString(R.string.text_message_empty_conversation)
          mBinding.tvAction.apply {
            visibility = View.VISIBLE
            text = StringUtils.getString(R.string.text_message_start_new_message)
            setTextColor(getThemeColor(themeHelperImpl.mainColor))
            backgroundTintList = ColorStateList.valueOf(getThemeColor(themeHelperImpl.mainColor))
          }
        }
        "contact" -> {
          // In the contact case tvEmpty keeps the layout's own text, and the action text is set
          // twice to the same string.
          mBinding.tvAction.text = StringUtils.getString(R.string.contact_make_friend_phone_book)
          mBinding.tvAction.apply {
            visibility = View.VISIBLE
            text = StringUtils.getString(R.string.contact_make_friend_phone_book)
            setTextColor(getThemeColor(themeHelperImpl.mainColor))
            backgroundTintList = ColorStateList.valueOf(getThemeColor(themeHelperImpl.mainColor))
          }
        }
      }

      // Attached only when a known tag reached this point, so newActionListener never fires for an
      // untagged view.
      mBinding.tvAction.clickDebounce(listenerBlock = {
        newActionListener?.onStartNewAction()
      })
    } catch (exception: Exception) {
    }
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    init(context)
  }

  constructor(
      context: Context,
      attrs: AttributeSet?,
      @AttrRes defStyleAttr: Int
  ) : super(
      context, attrs, defStyleAttr
  ) {
    init(context)
  }

  /**
   * Same effect as setScreenState with an EMPTY state.
   */
  fun setEmptyState() {
    mBinding.stateObj = ScreenStateObj(ScreenState.EMPTY)
    visibility = View.VISIBLE
  }

  /** The view shows only in the empty state; the layouts start it gone. */
  fun setScreenState(screenState: ScreenStateObj) {
    mBinding.stateObj = screenState
    visibility = if (screenState.state == ScreenState.EMPTY) View.VISIBLE else View.GONE
  }

  interface NewActionListener {
    fun onStartNewAction()
  }
}
