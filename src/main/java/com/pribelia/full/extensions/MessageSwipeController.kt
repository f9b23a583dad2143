/*
 * Adds a swipe-left-to-reply gesture to chat rows through ItemTouchHelper without ever letting a
 * row be swiped away. getMovementFlags stores the row view, loads and tints the reply icon, and
 * allows a left swipe only for certain message types and statuses. onChildDraw moves the row,
 * draws the icon beside its exposed edge and installs a touch listener that sets swipeBack on
 * release and may call showReplyUI. convertToAbsoluteDirection reads swipeBack to turn the release
 * into a spring-back.
 */
package com.pribelia.full.extensions

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pribelia.base.chat.logger.Logger
import com.pribelia.full.R
import com.pribelia.full.ui.main.chat.adapter.ListChatDiffUtilAdapter
import com.pribelia.full.ui.main.theme.ThemeHelperImpl
import com.pribelia.lite.entity.ui.message.NeSubMessage
import com.pribelia.lite.util.AppUtils
import kotlin.math.abs

class MessageSwipeController(
    private val context: Context,
    private val swipeControllerActions: SwipeControllerActions,
    private val themeHelperImpl: ThemeHelperImpl,
    private val isSecret: Boolean = false
) : ItemTouchHelper.Callback() {

    private var currentItemViewHolder: RecyclerView.ViewHolder? = null
    private var imageDrawable: Drawable? = null
    /**
     * Gap in pixels between the row edge and the icon; the row must also move further than this
     * before the icon is drawn.
     */
    private val iconHorizontalMargin = 48
    private var swipeBack = false
    private var startTracking = false
    private var recyclerView: RecyclerView? = null
    /**
     * Assigned only in getMovementFlags, which onChildDraw relies on having run first.
     */
    private lateinit var mView: View
    /**
     * Last horizontal offset passed to the default drawing; the icon's side and visibility follow
     * this value, not the raw dX argument.
     */
    private var dX = 0f
    private var iconSize = 0
    private var halfIcon = 0

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        mView = viewHolder.itemView
        this.recyclerView = recyclerView

        imageDrawable = if (isSecret) {
            ContextCompat.getDrawable(context, R.drawable.ic_reply).also {
                themeHelperImpl.setThemeColorForDrawableSecret(it)
            }
        } else {
            ContextCompat.getDrawable(context, R.drawable.ic_reply).also {
                themeHelperImpl.setThemeColorForDrawable(it)
            }
        }
        iconSize = imageDrawable?.intrinsicHeight ?: 0
        halfIcon = iconSize / 2
        // The message is looked up only when the adapter is a ListChatDiffUtilAdapter and the
        // row's layout position is within its item count; otherwise no swipe is allowed.
        val message =
            if (recyclerView.adapter != null && recyclerView.adapter!!.itemCount > viewHolder.layoutPosition) (recyclerView.adapter as? ListChatDiffUtilAdapter)?.getData
                ?.get(
                    viewHolder.layoutPosition
                ) as NeSubMessage? else null
        // Swipe to reply is allowed only for these message types and not for these statuses
        return when {
            !(message != null && message.neMessage != null) -> 0
            message.neMessage!!.type != 0 &&
                    message.neMessage!!.type != 2 &&
                    message.neMessage!!.type != 4 &&
                    message.neMessage!!.type != 12 &&
                    message.neMessage!!.type != 10 &&
                    message.neMessage!!.type != 8 &&
                    message.neMessage!!.type != 3 &&
                    message.neMessage!!.type != 14 &&
                    message.neMessage!!.type != 15
            -> 0
            // Only a left swipe is ever enabled; for example type 2 with status 1 gets LEFT, while
            // type 2 with status 0 gets 0.
            message.neMessage!!.status != -1L &&
                    message.neMessage!!.status != 0L &&
                    message.neMessage!!.status != 3L -> makeMovementFlags(
                0,
                ItemTouchHelper.LEFT
            )
            else -> 0
        }
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        Logger.d("MessageSwipeController - onMove")
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        Logger.d("MessageSwipeController - onSwiped")
    }

    override fun convertToAbsoluteDirection(flags: Int, layoutDirection: Int): Int {
        // After a release the touch listener sets swipeBack; returning 0 once tells
        // ItemTouchHelper there is no swipe direction, so the row animates back, and clearing the
        // flag leaves the next gesture unaffected.
        if (swipeBack) {
            swipeBack = false
            return 0
        }
        return super.convertToAbsoluteDirection(flags, layoutDirection)
    }

    override fun onChildDraw(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Reinstalled on each swipe frame; returning false lets events still reach the
            // RecyclerView and ItemTouchHelper.
            recyclerView.setOnTouchListener { _, event ->
                swipeBack = event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP
                if (swipeBack) {
                    // Reply fires only when the row is released at least the converted distance
                    // from rest, measured on absolute translation so the direction does not
                    // matter.
                    if (abs(mView.translationX) >= AppUtils.pxToDp(context, 200).toInt()) {
                        swipeControllerActions.showReplyUI(viewHolder.layoutPosition)
                    }
                }
                false
            }
        }

        // The default drawing moves the row only while its translation is below the converted
        // threshold or the new dX is lower than the last one; otherwise the row and this.dX stay
        // unchanged.
        if (mView.translationX < AppUtils.pxToDp(context, 130).toInt() || dX < this.dX) {
            super.onChildDraw(
                canvas,
                recyclerView,
                viewHolder,
                dX,
                dY,
                actionState,
                isCurrentlyActive
            )
            this.dX = dX
            startTracking = true
        }
        currentItemViewHolder = viewHolder
        try {
            if (this.dX > 0) {
                if (this.dX > iconHorizontalMargin) {
                    val top = mView.top + (mView.bottom - mView.top) / 2 - halfIcon
                    val left = mView.left + iconHorizontalMargin
                    imageDrawable?.setBounds(
                        left,
                        top,
                        left + imageDrawable?.intrinsicWidth!!,
                        top + imageDrawable?.intrinsicHeight!!
                    )
                    imageDrawable?.draw(canvas)
                }
            } else if (this.dX < 0) {
                // Example: row top 100, bottom 200, right 1080 and a 48 px icon give bounds 984 to
                // 1032 across and 126 to 174 down.
                if (this.dX < -iconHorizontalMargin) {
                    val halfIcon = iconSize / 2
                    val top = mView.top + (mView.bottom - mView.top) / 2 - halfIcon
                    val left = mView.right - iconHorizontalMargin - 2 * halfIcon
                    imageDrawable?.setBounds(
                        left,
                        top,
                        mView.right - iconHorizontalMargin,
                        top + imageDrawable?.intrinsicHeight!!
                    )
                    imageDrawable?.draw(canvas)
                }
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
        }
    }

    interface SwipeControllerActions {
        fun showReplyUI(position: Int)
    }
}
