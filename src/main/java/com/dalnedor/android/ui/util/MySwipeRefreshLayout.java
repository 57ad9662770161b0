/*
 * SwipeRefreshLayout that stops intercepting a gesture once it moves sideways by more than the
 * system touch slop. Children can then handle horizontal drags, while vertical pulls still reach
 * the refresh handling. prevX and declined carry state from ACTION_DOWN through the later moves of
 * the same gesture.
 */
package com.dalnedor.android.ui.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class MySwipeRefreshLayout extends SwipeRefreshLayout {
    private int touchSlop;
    private float prevX;
    private boolean declined;

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Records where the gesture starts and clears the decision left over from the
                // previous gesture.
                MotionEvent event1 = MotionEvent.obtain(event);
                prevX = event1.getX();
                event1.recycle();
                declined = false;
                break;

            case MotionEvent.ACTION_MOVE:
                // Horizontal drags beyond the touch slop are left to the children
                float dX = Math.abs(event.getX() - prevX);
                // The flag keeps returning false for the rest of the gesture, even if the finger
                // moves back. Example: with a slop of 16 px, a down at x=100 and a move to x=120
                // gives dX 20, so the layout stops intercepting.
                if (declined || dX > touchSlop) {
                    declined = true;
                    return false;
                }
        }
        return super.onInterceptTouchEvent(event);
    }
}
