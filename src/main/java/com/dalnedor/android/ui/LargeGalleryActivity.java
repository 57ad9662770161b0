/*
 * Shows a swipeable, looping full-screen image gallery whose image and caption arrays arrive as
 * intent extras. The ViewPager's adapter reports two more pages than there are images, and each
 * page's index is reduced modulo the image count to choose the image and caption a new fragment
 * displays. A row of small indicator buttons, one per image, is rebuilt on each page selection so
 * the dot for the current image is filled. When scrolling stops on one of the two extra end pages,
 * the pager jumps without animation to the matching real page, so the loop appears endless.
 */
package com.dalnedor.android.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.util.ScreenSlidePageFragment;
import com.dalnedor.util.ConfigurationUtils;
import com.dalnedor.util.FirebaseEventsUtil;
import com.dalnedor.util.ImageUtils;
import com.dalnedor.util.tracking.AnalyticsUtils;

public class LargeGalleryActivity extends BaseActivityNoActionBar implements GetLocationFragment.OnLocationFoundListener {

    public static final String EXTRA_LARGE_GALLERY_IMAGES = "com.dalnedor.android.ui.LargeGalleryActivity.EXTRA_LARGE_GALLERY_IMAGES";
    public static final String EXTRA_LARGE_GALLERY_CAPTIONS = "com.dalnedor.android.ui.LargeGalleryActivity.EXTRA_LARGE_GALLERY_CAPTIONS";
    /**
     * Last position reported by onPageSelected; the scroll-state listener reads it to decide
     * whether a wrap-around jump is needed.
     */
    public int currentPage = 0;
    /**
     * Parallel arrays from the intent; either can be null, and captions may be shorter than
     * images, in which case missing captions become empty strings.
     */
    private String[] images;
    private String[] captions;
    private PagerAdapter mPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.gallery);

        initUI();

    }

    /**
     * Picks the ViewPager offscreen page limit from screen size and heap ceiling, falling back to
     * 4 if reading either throws.
     */
    private int getAmountOfSlidedsToCache() {
        try {
            // On extra-large screens, a heap ceiling below 41943040 bytes (40 MiB) keeps only 1
            // neighbouring page alive; otherwise 6.
            if((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                    == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                if(Runtime.getRuntime().maxMemory() < 41943040L)
                    return 1;
                else
                    return 6;
            }
            // Other screens use a lower threshold of 32 MiB (2 × 16777216 bytes): 6 pages below
            // it, 8 at or above it.
            if(Runtime.getRuntime().maxMemory() < 16777216  * 2 )
                return 6;
            else
                return 8;
        } catch (Exception ex) {
            return 4;
        }
    }

    private void initUI() {
        // Both extras may be absent; the null checks below and in the adapter handle that.
        images = getIntent().getStringArrayExtra(EXTRA_LARGE_GALLERY_IMAGES);
        captions = getIntent().getStringArrayExtra(EXTRA_LARGE_GALLERY_CAPTIONS);

        final ViewPager pager = (ViewPager) findViewById(R.id.large_gallery_linear);
        mPagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
        pager.setAdapter(mPagerAdapter);
        // Set after the adapter is attached; a larger limit keeps more page fragments alive on
        // each side of the current one.
        pager.setOffscreenPageLimit(getAmountOfSlidedsToCache());
        if (images != null) {
            for (int i = 0; i < images.length; i++) {
                Button mButton = new Button(this);

                // A 9 dp square in pixels, e.g. density 2.0 gives an 18 × 18 px indicator.
                int height = (int) (getContext().getResources().getDisplayMetrics().density * 9);
                ((LinearLayout) findViewById(R.id.button_container)).addView(mButton, new LinearLayout.LayoutParams(height, height));
                // Initially the first indicator is filled, matching image 0.
                if (i == 0)
                    ViewCompat.setBackground(mButton, ContextCompat.getDrawable(getContext(), R.drawable.bulb_full));
                else
                    ViewCompat.setBackground(mButton, ContextCompat.getDrawable(getContext(), R.drawable.bulb));
            }
        }

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                LargeGalleryActivity.this.currentPage = position;
                // Recolours every indicator rather than only the old and new ones, so no dot stays
                // filled by mistake.
                if (images != null) {
                    for (int i = 0; i < images.length; i++) {
                        Button mButton = (Button) ((LinearLayout) findViewById(R.id.button_container)).getChildAt(i);
                        int lap = 0;
                        try {
                            // Maps padded positions back to image indices; with 3 images, position
                            // 3 gives 0 and position 4 gives 1. An empty array throws
                            // ArithmeticException, which is swallowed so lap stays 0.
                            lap = position % images.length;
                        } catch (Exception e) {

                        }
                        if (i == position || i == lap)
                            ViewCompat.setBackground(mButton, ContextCompat.getDrawable(getContext(), R.drawable.bulb_full));
                        else
                            ViewCompat.setBackground(mButton, ContextCompat.getDrawable(getContext(), R.drawable.bulb));
                    }
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int position) {
                // Jumps only once scrolling has settled, so the animation is not cut off
                // mid-swipe.
                if (position == ViewPager.SCROLL_STATE_IDLE) {
                    if (images != null) {
                        int amount = images.length;
                        // With 3 images, page 0 shows image 0, the same image as page 3, so the
                        // pager moves to 3; page 4 shows image 1, like page 1.
                        if (currentPage == 0) {
                            pager.setCurrentItem(amount, false);
                        } else {
                            if (currentPage == amount + 1) {
                                pager.setCurrentItem(1, false);
                            }
                        }
                    }
                }

            }
        });

        ConfigurationUtils.printLogInfo("LARGEGALLERY", DealInfoActivity.currentDeal);
        // Opens at the deal index held by DealInfoActivity; it must be set before this activity
        // starts.
        pager.setCurrentItem(DealInfoActivity.currentDeal);
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsUtils.trackTapEvent("Local Deal", "Gallery");
    }

    @Override
    protected void onResume() {
        super.onResume();
        FirebaseEventsUtil.firebaseEventScreenView("/localDealGallery");
    }

    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            ScreenSlidePageFragment fragment = new ScreenSlidePageFragment();
            Bundle args = new Bundle();
            int lap = 0;
            try {
                // Same modulo mapping as onPageSelected, so pages 0 and images.length + 1 repeat
                // real images.
                lap = position % images.length;
            } catch (Exception e) {

            }
            String url = images != null && images.length > 0 ? ImageUtils.getDealImgUrl(images[lap]) : "";
            // Falls back to an empty caption when the caption array is missing or too short for
            // this image index.
            String caption = captions != null && captions.length > 0 && captions.length > lap ? captions[lap] : "";
            args.putString("image", url);
            args.putString("", caption);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            //because we have the first and a dummy one to get the swiping to work.
            return (images != null && images.length > 0) ? images.length + 2 : 0;
        }

        /**
         * Reporting every page as changed makes the pager rebuild its fragments whenever the data
         * set changes.
         */
        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }
    }



    @Override
    public void onLocationFound() {
    }

    @Override
    public void onLocationNotFound() {
    }
}
