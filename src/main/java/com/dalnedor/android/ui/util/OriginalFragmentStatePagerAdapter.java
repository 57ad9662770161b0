package com.dalnedor.android.ui.util;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * The platform fragment state pager adapter under the name the carousel code uses.
 */
public abstract class OriginalFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    public OriginalFragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
