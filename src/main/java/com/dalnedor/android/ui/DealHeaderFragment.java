/*
 * Builds a deal header with a headline, a merchant, an optional rating row and an image area. The
 * image area shows a placeholder when no URL is given, one downloaded picture when the URL string
 * holds a single entry, and a looping carousel when it holds several comma-separated entries. The
 * factory methods pack values into arguments and onCreate unpacks them into fields; onCreateView
 * then reads those fields to decide what is visible, so the unpacking must happen first. Every
 * image area is sized from the display: portrait mode uses DisplayHelper.getWidth and landscape
 * uses getHeight, and the height is half of that. In the carousel, the arrow listeners and the
 * page listener share images and currentPage.
 */
package com.dalnedor.android.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.ui.util.DealViewFragmentPager;
import com.dalnedor.android.ui.util.ImageDownloader;
import com.dalnedor.util.ApiLevel17;
import com.dalnedor.util.DisplayHelper;

public class DealHeaderFragment extends Fragment {
	// the fragment initialization parameters
	private static final String ARG_IMAGE_URL = "imageURL";
	private static final String ARG_HEADLINE = "headline";
	private static final String ARG_MERCHANT = "merchant";
	private static final String ARG_RATING_PERCENT = "ratingPercent";
	private static final String ARG_FEEDBACK_COUNT = "feedbackCount";
	private String imageURL;
	private String headline;
	private String merchant;
	private RelativeLayout llImageContainer;
	private ImageView imgHotel;
	private TextView txtHeadline;
	private TextView txtMerchant;
	/**
	 * Filled only in the carousel branch, from the comma-split URL string; the arrow and page
	 * listeners index the pager by its length.
	 */
	private String[] images;
	/**
	 * Last selected pager position, written by onPageSelected and read when scrolling settles to
	 * decide whether to wrap.
	 */
	public int currentPage = 0;
	private String ratingPercent;
    private int feedbackCount;

	/**
	 * Creates the header without rating.
	 */
	public static DealHeaderFragment newInstance(String imageURL, String headline, String merchant) {
		DealHeaderFragment fragment = new DealHeaderFragment();
		Bundle args = new Bundle();
		args.putString(ARG_IMAGE_URL, imageURL);
		args.putString(ARG_HEADLINE, headline);
		args.putString(ARG_MERCHANT, merchant);
		// No rating keys are stored here, so onCreate falls back to "" and 0, which hides the
		// rating row.
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Creates the header with rating.
     */
    public static DealHeaderFragment newInstance(String imageURL, String headline, String merchant, String ratingPercent, int feedbackCount) {
        DealHeaderFragment fragment = new DealHeaderFragment();
        Bundle args = new Bundle();
        args.putString(ARG_IMAGE_URL, imageURL);
        args.putString(ARG_HEADLINE, headline);
        args.putString(ARG_MERCHANT, merchant);
        args.putString(ARG_RATING_PERCENT, ratingPercent);
        args.putInt(ARG_FEEDBACK_COUNT, feedbackCount);
        fragment.setArguments(args);
        return fragment;
    }	

	public DealHeaderFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			// The two-argument getString returns "" when the key is missing or holds null, so
			// later TextUtils.isEmpty checks never see null.
			imageURL = getArguments().getString(ARG_IMAGE_URL, "");
			headline = getArguments().getString(ARG_HEADLINE, "");
			merchant = getArguments().getString(ARG_MERCHANT,"");
			ratingPercent=getArguments().getString(ARG_RATING_PERCENT, "");
			feedbackCount=getArguments().getInt(ARG_FEEDBACK_COUNT, 0);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.deal_info_header, container, false);
		llImageContainer = (RelativeLayout) view.findViewById(R.id.llImageContainer);
		imgHotel = (ImageView) view.findViewById(R.id.imgHotel);
		txtHeadline = (TextView) view.findViewById(R.id.txtHeadline);
		txtMerchant = (TextView) view.findViewById(R.id.txtMerchant);
	    LinearLayout llRatings = (LinearLayout) view.findViewById(R.id.llRatingPercentage);
	    View gradient = view.findViewById(R.id.gradient);
	    
	    // Both conditions must hold: a percent of "87" with a feedback count of 0 still hides the
	    // rating row and its gradient.
	    if(!TextUtils.isEmpty(ratingPercent)&&feedbackCount!=0){
	    	llRatings.setVisibility(View.VISIBLE);
	    	gradient.setVisibility(View.VISIBLE);
	    	setRatings(view);
	    }else{
	    	llRatings.setVisibility(View.GONE);
	    	gradient.setVisibility(View.GONE);
	    }
		// Headline and merchant are made visible only when non-empty; otherwise their visibility
		// stays as the layout defines it.
		if (!TextUtils.isEmpty(headline)) {
			txtHeadline.setVisibility(View.VISIBLE);
			txtHeadline.setText(headline);

		}
		if (!TextUtils.isEmpty(merchant)) {
			txtMerchant.setVisibility(View.VISIBLE);
			txtMerchant.setText(merchant);

		}
		llImageContainer.setVisibility(View.VISIBLE);
		if (TextUtils.isEmpty(imageURL)) {
			initWithoutImageHotelUI();
		} else {
			initWithImageDownloadHotelUI(view, imageURL);
		}
		return view;

	}

    private void setRatings(View v){
        TextView ratings = (TextView) v.findViewById(R.id.txtRatingPercentage);
        TextView feedback = (TextView) v.findViewById(R.id.txtNoOfReviews);

        // The percent string is shown as is with a sign appended, so "87" becomes "87%". The count
        // is formatted into the no_of_ratings string resource.
        ratings.setText(ratingPercent + "%");
        feedback.setText(String.format(getActivity().getString(R.string.no_of_ratings),  feedbackCount));
    }
	
	/**
	 * Shows the bundled placeholder stretched with FIT_XY. A portrait value of 1080 from
	 * DisplayHelper gives a 1080 by 540 image.
	 */
	private void initWithoutImageHotelUI() {
		WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
		@SuppressWarnings("deprecation")
		Display display = wm.getDefaultDisplay();
		imgHotel.setImageDrawable(ContextCompat.getDrawable(MyApp.getContext(), R.drawable.noimg_dalnedor));
		imgHotel.setScaleType(ImageView.ScaleType.FIT_XY);
		imgHotel.bringToFront();
		LayoutParams p1 = (LayoutParams) imgHotel.getLayoutParams();
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			p1.width = DisplayHelper.getWidth(display);
			p1.height = DisplayHelper.getWidth(display) / 2;
		} else {
			p1.width = DisplayHelper.getHeight(display);
			p1.height = DisplayHelper.getHeight(display) / 2;
		}
		imgHotel.setLayoutParams(p1);
	}

	private void initWithImageDownloadHotelUI(final View view, final String imageUrls) {
		float density = getResources().getDisplayMetrics().density;
		WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
		@SuppressWarnings("deprecation")
		Display display = wm.getDefaultDisplay();
		ImageDownloader mImageDownloader = new ImageDownloader();
		// split drops trailing empty strings, so "img1," yields one element and takes this
		// single-image path. The click handler then strips the comma before opening the gallery.
		if (imageUrls.split(",").length == 1) {
			mImageDownloader.getPicture(imgHotel,imageUrls);
			imgHotel.setScaleType(ImageView.ScaleType.FIT_XY);
			LayoutParams p1 = (LayoutParams) imgHotel.getLayoutParams();
			if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT){
				p1.width = DisplayHelper.getWidth(display);
				p1.height = DisplayHelper.getWidth(display) / 2;
			}else{
				p1.width = DisplayHelper.getHeight(display);
				p1.height = DisplayHelper.getHeight(display) / 2;
			}
			p1.addRule(RelativeLayout.CENTER_HORIZONTAL);
			// The parent container is given the same params object, so it takes the same size as
			// the image.
			RelativeLayout rl = (RelativeLayout) imgHotel.getParent();
			if (rl != null)
				rl.setLayoutParams(p1);
			imgHotel.setLayoutParams(p1);

			imgHotel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The gallery receives a one-element array holding the URL with its commas
					// removed.
					Intent iLargeGallery = new Intent(getActivity(), LargeGalleryActivity.class);
					iLargeGallery.putExtra(LargeGalleryActivity.EXTRA_LARGE_GALLERY_IMAGES,
							new String[] { imageUrls.replace(",", "") });
					startActivity(iLargeGallery);

				}
			});

		} else {
		    
			// Swaps the single-image holder for the carousel holder and hands the split URLs to
			// the pager adapter.
			images = imageUrls.split(",");
			view.findViewById(R.id.rlSingleImageHolder).setVisibility(View.GONE);
			view.findViewById(R.id.rlCarouselHolder).setVisibility(View.VISIBLE);
			final DealViewFragmentPager fpHotelImageCarousel = (DealViewFragmentPager) view.findViewById(R.id.fpHotelImageCarousel);
			// Keeps up to four pages on each side of the current one alive, so nearby images are
			// not rebuilt while swiping.
			fpHotelImageCarousel.setOffscreenPageLimit(4);
			fpHotelImageCarousel.setAdapter(new MLHScreenPagerAdapter(getChildFragmentManager(), images));
			android.widget.RelativeLayout.LayoutParams p;

			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				p = new LayoutParams(DisplayHelper.getWidth(display),DisplayHelper.getWidth(display) / 2);
			} else {
				p = new LayoutParams(DisplayHelper.getHeight(display),DisplayHelper.getHeight(display) / 2);
			}
			p.addRule(RelativeLayout.CENTER_HORIZONTAL);
			
				// Anchors the pager below the single image view's id inside the shared
				// RelativeLayout.
				p.addRule(RelativeLayout.BELOW, imgHotel.getId());
			

			fpHotelImageCarousel.setLayoutParams(p);

			// The carousel holder gets the same half-height size as the pager inside it.
			android.widget.RelativeLayout.LayoutParams p1 = (LayoutParams) view.findViewById(R.id.rlCarouselHolder).getLayoutParams();
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				p1.width = DisplayHelper.getWidth(display);
				p1.height = DisplayHelper.getWidth(display) / 2;
			} else {
				p1.width = DisplayHelper.getHeight(display);
				p1.height = DisplayHelper.getHeight(display) / 2;
			}
			p1.addRule(RelativeLayout.CENTER_HORIZONTAL);

			view.findViewById(R.id.rlCarouselHolder).setLayoutParams(p1);

			ImageView imgLeft = (ImageView) view.findViewById(R.id.imgCarouselLeft);

			imgLeft.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					
					// Left arrow: at position 0 or below it jumps to images.length, otherwise it
					// steps back one. With 3 images, 0 goes to 3.
					if(fpHotelImageCarousel.getCurrentItem()<=0){
						fpHotelImageCarousel.setCurrentItem(images.length,true);
					}else{
						fpHotelImageCarousel.setCurrentItem(fpHotelImageCarousel.getCurrentItem() - 1,true);
					}

				}
			});

			ImageView imgRight = (ImageView) view.findViewById(R.id.imgCarouselRight);

			imgRight.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					
					// Right arrow: at images.length + 1 it jumps to 1, otherwise it steps forward
					// one. With 3 images, 4 goes to 1.
					if(fpHotelImageCarousel.getCurrentItem()==images.length+1){
						fpHotelImageCarousel.setCurrentItem(1,true);
					}else{
						fpHotelImageCarousel.setCurrentItem(fpHotelImageCarousel.getCurrentItem() + 1,true);
					}

				}
			});

			fpHotelImageCarousel.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int position) {
					currentPage=position;
					LinearLayout butContainer = (LinearLayout) view.findViewById(R.id.llCarouselButtons);
					
					
					for (int i = 0; i < images.length; i++) {
						if(butContainer!=null){	
							int currentPos =0;
							try{
								// The indicator index is the position modulo the image count. With
								// 3 images, position 4 gives 1 and position 3 gives 0. A missing
								// indicator child at that index is skipped.
								currentPos = position%images.length;
							}catch(Exception e){
								
							}
							// Only the matching indicator gets bulb_full; every other existing
							// child is reset to bulb.
							if (i == currentPos) {
								if (butContainer.getChildAt(i) != null)
									ApiLevel17.setBackground(butContainer.getChildAt(i), ContextCompat.getDrawable(MyApp.getContext(),R.drawable.bulb_full));
							} else {
								if (butContainer.getChildAt(i) != null)
									ApiLevel17.setBackground(butContainer.getChildAt(i), ContextCompat.getDrawable(MyApp.getContext(),R.drawable.bulb));
							}
						}
					}

					
				}

				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

				}

				@Override
				public void onPageScrollStateChanged(int state) {
					
					// wrap around once scrolling has settled on an edge page
					if(state==0){
						int tc=images.length+2;
						if(currentPage==0){
							fpHotelImageCarousel.setCurrentItem(tc-2, false);
						}else if(currentPage==tc-1){
							fpHotelImageCarousel.setCurrentItem(1, false);
						}
					}
				}
			});

			// The pager starts at position 0, which is one of the edge positions that the wrap
			// logic checks.
			fpHotelImageCarousel.setCurrentItem(0, false);

		}

	}
}
