package com.dalnedor.android.ui.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager for a deal's image carousel. Once it takes a horizontal swipe, the enclosing scroll view
 * or list may not take the rest of the gesture.
 */
public class DealViewFragmentPager extends ViewPager {

    public DealViewFragmentPager(Context context) {
        super(context);
    }

    public DealViewFragmentPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(ev);
        if (intercepted && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return intercepted;
    }
}
