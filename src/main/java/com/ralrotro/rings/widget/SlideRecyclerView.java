/*
 * Lets a finger drag a row sideways to show a menu held as that row's last child, with at most one
 * row left open. onInterceptTouchEvent picks the row under a down and claims the gesture once the
 * move is mostly horizontal. onTouchEvent then scrolls that row within 0 to the menu width and, on
 * release, snaps it open or shut. It records an open row in openItem, which the next down on
 * another row or closeMenu shuts.
 */
package com.ralrotro.rings.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A RecyclerView whose rows follow a finger sliding left, to show the menu that is each row's
 * last child. A row let go past half its menu stays open, otherwise it slides back.
 */
public class SlideRecyclerView extends RecyclerView {

    /**
     * The platform's scaled touch slop: how far a finger must travel before a move can start a
     * slide.
     */
    private final int touchSlop;
    /**
     * Row under the latest down. It is null when the down lands between rows, which keeps any
     * slide from starting.
     */
    private View slideItem;
    /**
     * Row left open after the last release, or null. It is the only row that closeMenu scrolls
     * back.
     */
    private View openItem;
    private float downX;
    private float downY;
    private float lastX;
    private boolean sliding;

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = e.getX();
                downY = e.getY();
                slideItem = findChildViewUnder(e.getX(), e.getY());
                // A down on another row shuts the open one first; a down on the open row itself
                // leaves it open.
                if (openItem != null && openItem != slideItem) {
                    closeMenu();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(e.getX() - downX);
                // Horizontal travel must beat both the slop and the vertical travel. With a slop
                // of 8, for example, dx 20 against dy 5 starts a slide, but dx 20 against dy 25
                // leaves the list to scroll.
                if (slideItem != null && dx > touchSlop && dx > Math.abs(e.getY() - downY)) {
                    sliding = true;
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!sliding) {
            return super.onTouchEvent(e);
        }
        // Reads slideItem as a ViewGroup whose last child is the menu; that child's width bounds
        // the scroll.
        int menuWidth = ((ViewGroup) slideItem).getChildAt(((ViewGroup) slideItem).getChildCount() - 1).getWidth();
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // A finger moving left makes lastX - x positive, which grows scrollX and pulls the
                // row left. The result is clamped to 0..menuWidth, so with a menu of 150 a scrollX
                // of 180 stays at 150.
                int scrollX = slideItem.getScrollX() + (int) (lastX - e.getX());
                slideItem.scrollTo(Math.max(0, Math.min(scrollX, menuWidth)), 0);
                lastX = e.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                sliding = false;
                // With a menu of 150, menuWidth / 2 is 75, so a scroll of 76 opens the menu and 75
                // snaps it shut.
                boolean open = slideItem.getScrollX() > menuWidth / 2;
                slideItem.scrollTo(open ? menuWidth : 0, 0);
                openItem = open ? slideItem : null;
                break;
        }
        return true;
    }

    public void closeMenu() {
        if (openItem != null) {
            openItem.scrollTo(0, 0);
            openItem = null;
        }
    }
}
