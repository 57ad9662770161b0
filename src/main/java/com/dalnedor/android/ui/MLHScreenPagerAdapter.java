/*
 * Supplies slide pages, each a DealInfoSlidePageFragment given one image id plus the whole id
 * array. getCount reports two more pages than there are images, and getItem wraps each position
 * with a modulo, so the extra positions repeat images from the start. Because getItemPosition
 * returns POSITION_NONE, every page is recreated when the data set changes.
 */
package com.dalnedor.android.ui;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.dalnedor.android.ui.util.DealInfoSlidePageFragment;

public class MLHScreenPagerAdapter extends FragmentStatePagerAdapter {
	
	private String[] imageViewID;
	
	public MLHScreenPagerAdapter(FragmentManager fm, String[] imageViewID) {
		super(fm);
		this.imageViewID = imageViewID;
	}

	@Override
    public Fragment getItem(int position) {
        // Create fragment object
		DealInfoSlidePageFragment fragment = new DealInfoSlidePageFragment();
        Bundle args = new Bundle();
        int imagePosition;
        try {
            // With 3 images the count is 5; position 3 maps to image 0 and position 4 to image 1.
            imagePosition = (position % imageViewID.length);
        } catch (Exception e) {
            imagePosition = 0;
        }

		args.putString("image", imageViewID[imagePosition]);
        args.putStringArray("images", imageViewID);
        fragment.setArguments(args);
        return fragment;
	}

	@Override
    public int getItemPosition(Object object) {
		return PagerAdapter.POSITION_NONE;
    }
	
	@Override
	public int getCount() {
		// An empty array yields no pages at all, rather than the two extra ones.
		return imageViewID.length == 0 ? 0 : imageViewID.length + 2;
	}

	
}
