/*
 * Groups the click listeners of the forward and language dialogs under one sealed class whose
 * constructor code selects behaviour. Overriding subclasses act directly: one dismisses the
 * forward dialog, one applies the Vietnamese locale and then dismisses, and one passes the toolbar
 * to a callback. AvatarClick relies on the base onClick.
 */
package com.pribelia.full.ui.main.chat

import android.view.View
import com.pribelia.base.chat.android_utils.LanguageUtils
import com.pribelia.base.chat.type.Language
import com.pribelia.full.ui.main.profile.LanguageDialogBottomFragment
import com.pribelia.full.widget.toolbar.ConversationToolbar
import java.util.Locale

sealed class ForwardMessageClickListener(private val typeClick: Int): View.OnClickListener {

    class AvatarClick(val avatarCallback: () -> Unit):
        ForwardMessageClickListener(typeClick = 1)

    class DismissForwardClick(private val dialog: ForwardMessageDialog):
        ForwardMessageClickListener(typeClick = 0) {
        override fun onClick(v: View?) {
            dialog.dismiss()
        }
    }

    class LanguageVietnamese(private val dialog: LanguageDialogBottomFragment):
        ForwardMessageClickListener(typeClick = 2) {
        override fun onClick(v: View?) {
            LanguageUtils.applyLanguage(Locale(Language.VIETNAMESE.value))
            dialog.dismiss()
        }
    }

    // The click action itself is defined by the toolbar
    class ToolbarClick(
        private val toolbar: ConversationToolbar,
        private val onToolbarClick: (ConversationToolbar) -> Unit
    ): ForwardMessageClickListener(typeClick = 3) {
        override fun onClick(v: View?) {
            onToolbarClick(toolbar)
        }
    }

    /**
     * The cast holds because, of the subclasses here, only AvatarClick passes code 1, and any
     * other code does nothing.
     */
    override fun onClick(v: View?) {
        when (typeClick) {
            1 -> (this as AvatarClick).avatarCallback.invoke()
        }
    }
}
