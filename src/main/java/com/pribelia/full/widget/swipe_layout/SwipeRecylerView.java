/*
 * Intercepts touches in a RecyclerView whose rows may be SwipeLayout items, so that rows can be
 * swiped sideways while the list still scrolls vertically. On ACTION_DOWN it records the start
 * point and finds the visible child under the finger. If that child is an open SwipeLayout, the
 * list handles the touch as usual and the menu stays open. Otherwise every open SwipeLayout is
 * closed. On ACTION_MOVE the saved start point is compared with the current one, and a clearly
 * horizontal drag is left to the child.
 */
package com.pribelia.full.widget.swipe_layout;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class SwipeRecylerView extends RecyclerView {
    /**
     * Distance in pixels a finger must travel before a move counts as a drag, scaled for the
     * device by ViewConfiguration in the constructor.
     */
    int mTouchSlop = 0;
    /**
     * Coordinates of the latest ACTION_DOWN, which ACTION_MOVE measures its displacement from.
     */
    float downX = 0f;
    float downY = 0f;
    /**
     * Reused hit rectangle, created on the first down event, so that no Rect is allocated for each
     * child on every touch.
     */
    private Rect touchFrame;

    public SwipeRecylerView(Context context) {
        this(context, null);
    }

    public SwipeRecylerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeRecylerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
    }

    /**
     * Returning true takes the gesture from the touched child. Returning false lets the child keep
     * receiving the events.
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();

                // Stays -1 when no visible child contains the touch point.
                int motionPosition = -1;
                final int x = (int) ev.getX();
                final int y = (int) ev.getY();
                if (touchFrame == null) {
                    touchFrame = new Rect();
                }
                final int count = getChildCount();
                for (int i = 0; i < count; i++) {
                    final View child = getChildAt(i);
                    if (child.getVisibility() == VISIBLE) {
                        // getHitRect gives the child's bounds in this list's coordinates, the same
                        // space as ev.getX and ev.getY, so contains can compare them directly.
                        child.getHitRect(touchFrame);
                        if (touchFrame.contains(x, y)) {
                            motionPosition = i;
                            break;
                        }
                    }
                }
                // This runs before the close pass, so touching a row whose menu is already open
                // returns early and leaves that menu open.
                if (getChildCount() > motionPosition) {
                    View ii = getChildAt(motionPosition);
                    if (ii instanceof SwipeLayout) {
                        boolean isOpen = ((SwipeLayout) ii).isOpen();
                        if (isOpen) {
                            return super.onInterceptTouchEvent(ev);
                        }
                    }
                }
                boolean check = false;
                for (int i = 0, j = getChildCount(); i < j; i++) {
                    View child = getChildAt(i);
                    if (child instanceof SwipeLayout) {
                        if (((SwipeLayout) child).isOpen()) {
                            check = true;
                            break;
                        }
                    }
                }
                // After a down event on any other row, every open SwipeLayout among the attached
                // children is closed.
                if (check) {
                    for (int i = 0, j = getChildCount(); i < j; i++) {
                        View it = getChildAt(i);
                        if (it instanceof SwipeLayout) {
                            if (((SwipeLayout) it).isOpen()) {
                                ((SwipeLayout) it).closeMenu();
                            }
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:

                float dy = ev.getY() - downY;
                float dx = ev.getX() - downX;
                // For example, with a slop of 8, a move of dx 20 and dy 5 returns false and the
                // row keeps the swipe. A move of dx 5 is within the slop, and a mostly vertical
                // move also falls through to RecyclerView, which may start scrolling.
                if (Math.abs(dx) > Math.abs(dy)) {
                    if (Math.abs(dx) > mTouchSlop) {
                        return false;
                    }
                }
                break;
        }
        // All other actions, and moves that are not clearly horizontal, use RecyclerView's own
        // intercept decision.
        return super.onInterceptTouchEvent(ev);
    }

}
