package com.dalnedor.android.ui.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The platform view pager under the name the carousel code uses; NewOriginalViewPager
 * .OnPageChangeListener is ViewPager's listener.
 */
public class NewOriginalViewPager extends ViewPager {

    public NewOriginalViewPager(Context context) {
        super(context);
    }

    public NewOriginalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
