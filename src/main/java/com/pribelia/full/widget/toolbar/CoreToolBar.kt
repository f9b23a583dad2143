/*
 * Builds a toolbar view from layout_tool_bar and configures it from the CoreToolBar XML
 * attributes: a centered title, left and right actions each shown as an icon or as text, an
 * optional taller expanded height, a background and a connection banner. init inflates the layout,
 * caches the child views in the nullable fields and applies the attributes once. The public
 * setters later change those same cached views. Click listeners attach to whichever action view is
 * visible when they are called, so visibility setup has to come first.
 */
package com.pribelia.full.widget.toolbar

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.base.chat.util.isResource
import com.pribelia.full.R

class CoreToolBar : FrameLayout {
    private var rlActionRight: FrameLayout? = null
    private var textTitle: TextView? = null
    private var textActionRight: TextView? = null
    private var textActionLeft: TextView? = null
    var buttonRight: AppCompatImageView? = null
        private set
    private var rlActionLeft: FrameLayout? = null
    var buttonLeft: AppCompatImageView? = null
        private set
    private var vExpand: View? = null
    private var rlToolBar: ConstraintLayout? = null
    private var checkConnection: TextView? = null

    /**
     * Does not call init, so nothing is inflated, every child reference stays null and all setters
     * and listeners do nothing.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    @SuppressLint("CustomViewStyleable")
    private fun init(context: Context, attrs: AttributeSet?) {
        if (attrs == null) return
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CoreToolBar)
        try {
            // Inflating into this attaches the layout as a child; every lookup below searches the
            // inflated tree, so a missing id just leaves that field null.
            val view = inflate(context, R.layout.layout_tool_bar, this)
            textTitle = view.findViewById(R.id.tvCenter)
            textActionRight = view.findViewById(R.id.tvRight)
            buttonLeft = view.findViewById(R.id.btnLeft)
            buttonRight = view.findViewById(R.id.btnRight)
            rlActionRight = view.findViewById(R.id.layoutRight)
            rlToolBar = view.findViewById(R.id.layoutToolbar)
            textActionLeft = view.findViewById(R.id.tvLeft)
            rlActionLeft = view.findViewById(R.id.layoutLeft)
            vExpand = view.findViewById(R.id.vExpand)
            checkConnection = view.findViewById(R.id.checkConnection)
            // Without core_titleColor the title falls back to white.
            textTitle?.setTextColor(
                typedArray.getColor(
                    R.styleable.CoreToolBar_core_titleColor,
                    ContextCompat.getColor(context, android.R.color.white)
                )
            )

            val title = typedArray.getString(R.styleable.CoreToolBar_core_title)
            if (!TextUtils.isEmpty(title)) {
                setTitle(title)
            }

            // -1 marks an absent size; getDimension already returns pixels, hence COMPLEX_UNIT_PX.
            val titleSize =
                typedArray.getDimension(R.styleable.CoreToolBar_core_titleSize, -1f)
            if (titleSize != -1f) {
                textTitle?.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize)
            }

            // Defaults to true, so a toolbar without core_is_expand shows vExpand and gets a
            // height of dp_96; false leaves the layout's own height and vExpand visibility
            // untouched.
            if (typedArray.getBoolean(R.styleable.CoreToolBar_core_is_expand, true)) {
                vExpand?.visibility = View.VISIBLE
                rlToolBar?.layoutParams?.height =context.resources.getDimension(R.dimen.dp_96).toInt()
            }

            // Chooses text or icon for the right action; the text comes from
            // core_right_action_text and is null when that attribute is not set.
            if (typedArray.getBoolean(R.styleable.CoreToolBar_core_is_text_right, false)) {
                buttonRight?.visibility = View.GONE
                textActionRight?.visibility = View.VISIBLE
                textActionRight?.text =
                    typedArray.getText(R.styleable.CoreToolBar_core_right_action_text)
            } else {
                buttonRight?.visibility = View.VISIBLE
                textActionRight?.visibility = View.GONE
            }
            if (typedArray.getBoolean(R.styleable.CoreToolBar_core_is_text_left, false)) {
                buttonLeft?.visibility = View.GONE
                textActionLeft?.visibility = View.VISIBLE
                textActionLeft?.text =
                    typedArray.getText(R.styleable.CoreToolBar_core_left_action_text)
            } else {
                buttonLeft?.visibility = View.VISIBLE
                textActionLeft?.visibility = View.GONE
            }
            // Applied only when the attribute is present, so otherwise the layout's own background
            // stays.
            if (typedArray.hasValue(R.styleable.CoreToolBar_core_background)) {
                rlToolBar?.setBackgroundResource(
                    typedArray.getResourceId(
                        R.styleable.CoreToolBar_core_background,
                        ContextCompat.getColor(context, android.R.color.transparent)
                    )
                )
            }

            // -1 marks a missing drawable attribute.
            val leftIcon =
                typedArray.getResourceId(R.styleable.CoreToolBar_core_drawableLeft, -1)
            val rightIcon =
                typedArray.getResourceId(R.styleable.CoreToolBar_core_drawableRight, -1)

            // These run after the text-or-icon choice above, so a drawable makes its button
            // VISIBLE again even when core_is_text_left or core_is_text_right set it GONE.
            if (leftIcon != -1) setDrawableLeft(leftIcon)
            if (rightIcon != -1) setDrawableRight(rightIcon)

        } catch (exception: Exception) {
            // Any failure is reported and swallowed, leaving the toolbar with whatever was
            // configured before the exception.
            FirebaseCrashlytics.getInstance().recordException(exception)
            exception.printStackTrace()
        } finally {
            // Recycled on every path, including after a caught exception.
            typedArray.recycle()
        }
    }

    // Int.MIN_VALUE hides the icon but keeps its space
    private fun setDrawableLeft(icon: Int) {
        if (buttonLeft != null) {
            if (icon == Int.MIN_VALUE) {
                buttonLeft?.visibility = View.INVISIBLE
            } else {
                buttonLeft?.visibility = View.VISIBLE
                buttonLeft?.setImageResource(icon)
            }
        }
    }

    /**
     * Same rule as setDrawableLeft, applied to the right button; icon is an image resource id.
     */
    private fun setDrawableRight(icon: Int) {
        if (buttonRight != null) {
            if (icon == Int.MIN_VALUE) {
                buttonRight?.visibility = View.INVISIBLE
            } else {
                buttonRight?.visibility = View.VISIBLE
                buttonRight?.setImageResource(icon)
            }
        }
    }

    /**
     * Hides the whole right container, icon and text together; INVISIBLE keeps its space in the
     * layout.
     */
    fun hideActionRight() {
        rlActionRight?.visibility = View.INVISIBLE
    }

    fun showActionRight() {
        rlActionRight?.visibility = View.VISIBLE
    }

    /**
     * If the left icon is not VISIBLE, takeIf yields null and the listener goes to the left text
     * instead, provided that is VISIBLE. Visibility is read now, so call this after setTextLeft.
     */
    fun setOnLeftClickListener(listener: View.OnClickListener) {
        buttonLeft?.takeIf{it.visibility == View.VISIBLE}?.clickDebounce(listener)?:
        textActionLeft?.takeIf{it.visibility == View.VISIBLE}?.clickDebounce(listener)
    }

    fun setOnRightClickListener(listener: View.OnClickListener) {
        buttonRight?.takeIf{it.visibility == View.VISIBLE}?.clickDebounce(listener)?:
        textActionRight?.takeIf{it.visibility == View.VISIBLE}?.clickDebounce(listener)
    }

    /**
     * The value goes straight to setTextColor, so it must be a resolved color int, not a color
     * resource id; the same holds for the two setters below.
     */
    fun setColorTextTitle(resource: Int) {
        textTitle?.setTextColor(resource)
    }

    fun setColorTextRight(resource: Int) {
        textActionRight?.setTextColor(resource)
    }

    fun setColorTextLeft(resource: Int) {
        textActionLeft?.setTextColor(resource)
    }

    fun setTitle(title: String?) {
        textTitle?.text = title
    }

    /**
     * Switches the left action to text mode: shows the container and the label and removes the
     * icon from the layout.
     */
    fun setTextLeft(text: String) {
        rlActionLeft?.visibility = VISIBLE
        buttonLeft?.visibility = GONE
        textActionLeft?.visibility = VISIBLE
        textActionLeft?.text = text
    }

    fun setTextRight(text: String) {
        rlActionRight?.visibility = VISIBLE
        buttonRight?.visibility = GONE
        textActionRight?.visibility = VISIBLE
        textActionRight?.text = text
    }

    /**
     * Switches the right action to icon mode; passing Int.MIN_VALUE still ends with the button
     * INVISIBLE after it is made VISIBLE here.
     */
    fun setIconRight(icon: Int) {
        rlActionRight?.visibility = VISIBLE
        buttonRight?.visibility = VISIBLE
        textActionRight?.visibility = GONE
        setDrawableRight(icon)
    }

    /**
     * Only the container and the text are toggled; buttonRight keeps its own enabled state.
     */
    fun setEnableActionRight(isEnable:Boolean){
        rlActionRight?.isEnabled = isEnable
        textActionRight?.isEnabled = isEnable
    }

    val textRight: View?
        get() = textActionRight
    val textLeft: View?
        get() = textActionLeft
    /**
     * isTheme takes priority and forces the fixed dark color. Otherwise backGround goes to
     * setBackgroundResource when isResource accepts it, and to setBackgroundColor as a raw color
     * when it does not.
     */
    fun setBackgroundTheme(isTheme:Boolean, backGround:Int){
        when{
            isTheme -> rlToolBar?.setBackgroundColor(ContextCompat.getColor(context, R.color.color_black_25272a))
            isResource(context, backGround) -> rlToolBar?.setBackgroundResource(backGround)
            else -> rlToolBar?.setBackgroundColor(backGround)
        }
    }

    /**
     * The banner is shown only while disconnected and is removed from the layout (GONE) once
     * connected.
     */
    fun setCheckConnection(isConnected:Boolean){
        when{
            isConnected -> checkConnection?.visibility = View.GONE
            else-> checkConnection?.visibility = View.VISIBLE
        }
    }
}
