/*
 * Builds and immediately shows modal dialogs from the shared dialog_common layout, filling a
 * title, message and up to three buttons from string resources or plain strings. Each method
 * inflates a fresh view, wraps it in an AlertDialog, sets text and visibility from its arguments,
 * then attaches click listeners. Those listeners close over the created dialog, dismiss it and
 * then run the caller's callback. Nothing is kept between calls. The two showError overloads and
 * showMessage do nothing when context is null.
 */
package com.pribelia.full.utils

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.full.R
import com.pribelia.full.databinding.setButtonTheme
import com.pribelia.full.ui.main.theme.ThemeHelperImpl

class DialogUtil {
    companion object {
        /**
         * Resource ids take precedence over plain text for title and message. A button whose
         * resource id is null is hidden, so its callback can never fire; for example okRes set
         * with cancelRes and customRes null shows only OK.
         */
        fun show(
            context: Context,
            @StringRes titleRes: Int? = null,
            @StringRes messageRes: Int? = null,
            @StringRes okRes: Int? = null,
            @StringRes cancelRes: Int? = null,
            @StringRes customRes: Int? = null,
            titleText: String? = null,
            subTitleText: String? = null,
            messageText: String? = null,
            onOkClick: ((Unit) -> Unit)? = null,
            onCancelClick: ((Unit) -> Unit)? = null,
            onCustomClick: ((Unit) -> Unit)? = null,
            canceledOnTouchOutside: Boolean = true,
            themeHelper: ThemeHelperImpl? = null,
            logoBitmap: Bitmap? = null,
            keepOpenOnOk: Boolean = false,
            buttonThemeRes: Int? = null,
            isForce: Boolean = false
        ) {
            val builder = AlertDialog.Builder(context, R.style.dialogStyle)
            val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_common, null)
            // Theming failures are recorded to Crashlytics and printed, and the dialog is still
            // built with the layout's default button styling. The custom button is themed even
            // when customRes is null and it ends up hidden.
            try {
                themeHelper?.setThemeColorForViews(dialogView.findViewById<AppCompatButton?>(R.id.btnCustom))
                // buttonThemeRes replaces the themeHelper colouring for OK only; the custom button
                // still uses themeHelper.
                if (buttonThemeRes != null) {
                    dialogView.findViewById<AppCompatButton>(R.id.btnOK)
                        .setButtonTheme(buttonThemeRes)
                } else {
                    themeHelper?.setThemeColorForViews(dialogView.findViewById<AppCompatButton?>(R.id.btnOK))
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                e.printStackTrace()
            }
            builder.setView(dialogView)
            // The dialog is created before any listener is attached because every click handler
            // below captures it to call dismiss.
            val dialog = builder.create()
            logoBitmap?.let {
                dialogView.findViewById<ImageView>(R.id.imgLogo).setImageBitmap(it)
            }
            // Enabling outside-touch cancel also makes an Android Dialog cancelable, so
            // setCancelable must come after it. With that order, isForce blocks both back-press
            // and outside-touch cancelling.
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
            dialog.setCancelable(!isForce)

            // If both titleRes and titleText are null, the title keeps whatever text the layout
            // defines.
            titleRes?.let {
                dialogView.findViewById<TextView>(R.id.tvTitle)?.text =
                    StringUtils.getString(it)
            } ?: run {
                titleText?.let {
                    dialogView.findViewById<TextView>(R.id.tvTitle)?.text =
                        it
                }
            }

            // The subtitle is only made visible when text is given; otherwise it keeps its layout
            // visibility.
            subTitleText?.let {
                dialogView.findViewById<TextView>(R.id.tvSubTitle)?.apply {
                    text = it
                    visibility = View.VISIBLE
                }
            }
            // Same precedence as the title: messageRes wins, then messageText, else the layout's
            // text stays.
            messageRes?.let {
                dialogView.findViewById<TextView>(R.id.tvMessage)?.text =
                    StringUtils.getString(it)
            } ?: messageText?.let {
                dialogView.findViewById<TextView>(R.id.tvMessage)?.text = it
            }

            // Unless keepOpenOnOk is true, the dialog is dismissed before onOkClick runs. With
            // keepOpenOnOk the dialog stays on screen after the callback.
            okRes?.let {
                dialogView.findViewById<AppCompatButton>(R.id.btnOK)?.apply {
                    text = StringUtils.getString(it)
                    setOnClickListener {
                        if (!keepOpenOnOk)
                            dialog.dismiss()
                        onOkClick?.invoke(Unit)
                    }
                }
            } ?: run {
                dialogView.findViewById<AppCompatButton>(R.id.btnOK)?.visibility =
                    View.GONE
            }

            // Cancel always dismisses first and then calls onCancelClick, if one was given.
            cancelRes?.let {
                dialogView.findViewById<AppCompatButton>(R.id.btnCancel)?.apply {
                    text = StringUtils.getString(it)
                    setOnClickListener {
                        dialog.dismiss()
                        onCancelClick?.invoke(Unit)
                    }
                }
            } ?: run {
                dialogView.findViewById<AppCompatButton>(R.id.btnCancel)?.visibility =
                    View.GONE
            }
            // The custom button is explicitly made visible here, and it dismisses before calling
            // onCustomClick.
            customRes?.let {
                dialogView.findViewById<AppCompatButton>(R.id.btnCustom)?.apply {
                    visibility = View.VISIBLE
                    text = StringUtils.getString(it)
                    setOnClickListener {
                        dialog.dismiss()
                        onCustomClick?.invoke(Unit)
                    }
                }
            } ?: run {
                dialogView.findViewById<AppCompatButton>(R.id.btnCustom)?.visibility =
                    View.GONE
            }
            dialog.show()
        }

        /**
         * Shows an error dialog with a single OK button that only dismisses. It uses the default
         * dialog theme rather than dialogStyle. Outside touches do not close it, but back press
         * still can.
         */
        fun showError(
            context: Context?,
            @StringRes messageRes: Int? = null,
            @StringRes titleRes: Int? = null,
            themeHelper: ThemeHelperImpl? = null
        ) = context?.let { ctx ->
            val builder = AlertDialog.Builder(ctx)
            val dialogView = LayoutInflater.from(ctx).inflate(R.layout.dialog_common, null)
            builder.setView(dialogView)
            val dialog = builder.create()
            dialog.setCanceledOnTouchOutside(false)
            // Cancel is always hidden, so OK, with its layout label, is the only action.
            dialogView.findViewById<AppCompatButton>(R.id.btnCancel)?.visibility = View.GONE
            titleRes?.let {
                dialogView.findViewById<TextView>(R.id.tvTitle)?.text =
                    StringUtils.getString(it)
            } ?: run {
                // Without titleRes the title view is removed from the layout instead of showing
                // its default text.
                dialogView.findViewById<TextView>(R.id.tvTitle)?.visibility = View.GONE
            }
            // A null messageRes leaves the layout's default message in place.
            messageRes?.let {
                dialogView.findViewById<TextView>(R.id.tvMessage)?.text =
                    StringUtils.getString(it)
            }

            // OK has no callback here; it only closes the dialog.
            dialogView.findViewById<AppCompatButton>(R.id.btnOK)?.apply {
                themeHelper?.setThemeColorForViews(this)
                setOnClickListener { dialog.dismiss() }
            }
            dialog.show()
        }

        /**
         * Behaves like the resource overload, but the message comes from a plain string. A null
         * messageText leaves the layout's message unchanged.
         */
        fun showError(
            context: Context?,
            messageText: String? = null,
            @StringRes titleRes: Int? = null,
            themeHelper: ThemeHelperImpl? = null
        ) = context?.let { ctx ->
            val builder = AlertDialog.Builder(ctx)
            val dialogView = LayoutInflater.from(ctx).inflate(R.layout.dialog_common, null)
            builder.setView(dialogView)
            val dialog = builder.create()
            dialog.setCanceledOnTouchOutside(false)
            // Cancel is hidden unconditionally, as in the other overload.
            val cancelButton: AppCompatButton? =
                dialogView.findViewById(R.id.btnCancel)
            cancelButton?.visibility = View.GONE
            val title: TextView? = dialogView.findViewById(R.id.tvTitle)
            // A missing titleRes hides the title view entirely.
            titleRes?.let {
                title?.text = StringUtils.getString(it)
            } ?: run {
                title?.visibility = View.GONE
            }
            messageText?.let {
                val message: TextView? = dialogView.findViewById(R.id.tvMessage)
                message?.text = it
            }
            val okButton: AppCompatButton? =
                dialogView.findViewById(R.id.btnOK)
            // The OK button is themed, and its only action is dismissing the dialog.
            okButton?.apply {
                themeHelper?.setThemeColorForViews(this)
                setOnClickListener {
                    dialog.dismiss()
                }
            }
            dialog.show()
        }

        /**
         * hideOk and hideCancel only matter when the matching resource id is null. By default
         * (hideOk true, hideCancel false) a call with no button ids shows just Cancel, with its
         * layout label, which dismisses without a callback. isDanger true turns the title red and
         * swaps the OK background.
         */
        fun showMessage(
            context: Context?,
            @StringRes titleRes: Int? = null,
            @StringRes messageRes: Int? = null,
            @StringRes okRes: Int? = null,
            @StringRes cancelRes: Int? = null,
            onOkClick: ((Unit) -> Unit)? = null,
            onCancelClick: ((Unit) -> Unit)? = null,
            canceledOnTouchOutside: Boolean = true,
            hideOk: Boolean = true,
            hideCancel: Boolean = false,
            themeHelper: ThemeHelperImpl? = null,
            isDanger: Boolean? = null
        ) = context?.let { ctx ->
            val builder = AlertDialog.Builder(ctx, R.style.dialogStyle)
            val dialogView = LayoutInflater.from(ctx).inflate(R.layout.dialog_common, null)
            // As in show, a theming exception is logged and the dialog is still shown.
            try {
                themeHelper?.setThemeColorForViews(dialogView.findViewById<AppCompatButton?>(R.id.btnOK))
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                e.printStackTrace()
            }
            builder.setView(dialogView)
            val dialog = builder.create()
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
            titleRes?.let {
                // The red danger colour is only applied when titleRes is given, because it sits
                // inside this branch.
                if (isDanger == true) {
                    dialogView.findViewById<TextView?>(R.id.tvTitle)?.setTextColor(
                        ContextCompat.getColor(
                            ctx,
                            R.color.color_red_d31027
                        )
                    )
                }
                dialogView.findViewById<TextView?>(R.id.tvTitle)?.text =
                    StringUtils.getString(it)
            }
            messageRes?.let {
                dialogView.findViewById<TextView?>(R.id.tvMessage)?.text =
                    StringUtils.getString(it)
            }
            // The OK label comes from the layout; okRes only decides whether the button is wired up
            okRes?.let {
                // This background is set after the theming call, so it replaces any background
                // that call applied.
                if (isDanger == true) {
                    dialogView.findViewById<AppCompatButton?>(R.id.btnOK)
                        ?.setBackgroundDrawable(ContextCompat.getDrawable(ctx, R.drawable.bg_btn_sos_button))
                }
                dialogView.findViewById<AppCompatButton?>(R.id.btnOK)?.apply {
                    setOnClickListener {
                        dialog.dismiss()
                        onOkClick?.invoke(Unit)
                    }
                }
            } ?: run {
                // With okRes null and hideOk false, OK is visible with its layout label, but this
                // method attaches no click listener to it.
                dialogView.findViewById<AppCompatButton?>(R.id.btnOK)?.visibility =
                    if (hideOk) View.GONE else View.VISIBLE
            }
            cancelRes?.let {
                dialogView.findViewById<AppCompatButton>(R.id.btnCancel)?.apply {
                    text = StringUtils.getString(it)
                    setOnClickListener {
                        dialog.dismiss()
                        onCancelClick?.invoke(Unit)
                    }
                }
            } ?: run {
                // Example: cancelRes null and hideCancel false gives a visible Cancel with its
                // layout label that only dismisses; onCancelClick is never called in this branch.
                dialogView.findViewById<AppCompatButton>(R.id.btnCancel)?.visibility =
                    if (hideCancel) View.GONE else View.VISIBLE
                dialogView.findViewById<AppCompatButton>(R.id.btnCancel)?.apply {
                    setOnClickListener {
                        dialog.dismiss()
                    }
                }
            }
            // show() is called last, so all text, visibility and listeners are in place before the
            // dialog appears.
            dialog.show()
        }
    }
}
