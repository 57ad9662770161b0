/*
 * A bottom navigation bar that always uses labelled mode. Each of its three constructors calls
 * init after the superclass has been built from its XML attributes.
 */
package com.dalnedor.android.ui.util;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The main screen's bottom navigation; every tab shows its label, also when not selected.
 */
public class MyBottomNavigationView extends BottomNavigationView {

    public MyBottomNavigationView(Context context) {
        super(context);
        init();
    }

    public MyBottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyBottomNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // This runs after super, so it overrides any label visibility mode set in the layout XML.
        setLabelVisibilityMode(LABEL_VISIBILITY_LABELED);
    }
}
