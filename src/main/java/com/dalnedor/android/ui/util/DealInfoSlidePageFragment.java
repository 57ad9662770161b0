/*
 * Shows one image of a swipeable carousel. The image URL comes from the fragment's "image"
 * argument and is downloaded into the carousel ImageView, which is sized to the full display width
 * at half that height. Tapping the image opens LargeGalleryActivity with the whole "images" array,
 * so whoever creates the fragment must supply both arguments. When the view is torn down, the
 * bitmaps it holds are recycled before the superclass destroys the view; the other lifecycle hooks
 * only log.
 */
package com.dalnedor.android.ui.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.ui.LargeGalleryActivity;
import com.dalnedor.util.BitmapUtils;
import com.dalnedor.util.DisplayHelper;
import com.dalnedor.util.Utils;

public class DealInfoSlidePageFragment extends Fragment {
	private final String TAG = "DealInfoSlidePageFragment";
	private String url;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		WindowManager wm = (WindowManager) MyApp.getContext().getSystemService(
				Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		RelativeLayout rootView = (RelativeLayout) inflater.inflate(
				R.layout.carousel_item, container, false);

		ImageView iView = (ImageView) rootView.findViewById(R.id.carousel_image);
		ImageView iViewBackground = (ImageView) rootView
				.findViewById(R.id.carousel_image_background);
		// The background image view is hidden, so only the downloaded picture shows.
		iViewBackground.setVisibility(View.GONE);

		// getArguments() returns null if no arguments were set, and this line would then throw.
		url = getArguments().getString("image");
		ImageDownloader mImageDownloader = new ImageDownloader(true);
		float density = getResources().getDisplayMetrics().density;
		// The 640 and 320 passed here keep the same 2:1 proportion as the layout set below, and
		// the result is scaled by screen density and cached under the app's external data folder.
		mImageDownloader.getPicture(iView, url, 640, 320, density,
				"/Android/data/com.dalnedor.android/cache/", -1);

		// Height is half the display width, so a width of 1080 gives a 1080 by 540 image area.
		iView.setLayoutParams(new RelativeLayout.LayoutParams(DisplayHelper
				.getWidth(display), DisplayHelper.getWidth(display) / 2));

		iView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent iLargeGallery = new Intent(getActivity(),
						LargeGalleryActivity.class);
				// The images array is read from the arguments when the image is clicked, not when
				// the view is created.
				iLargeGallery.putExtra(
						"com.dalnedor.android.ui.LargeGalleryActivity.EXTRA_LARGE_GALLERY_IMAGES",
						getArguments().getStringArray("images"));
				
				getActivity().startActivity(iLargeGallery);

			}
		});
		return rootView;
	}

	@Override
	public void onDestroyView() {
		Utils.printLogInfo(TAG, "!!!!!!!!!!!!!onDestroyView");
		BitmapUtils bu = new BitmapUtils();
		// Runs before the superclass call, while the fragment still holds its view, so that view's
		// images are released first.
		bu.recycleImagesFromView(this.getView());
		super.onDestroyView();

	}

	@Override
	public void onDetach() {
		super.onDetach();
		Utils.printLogInfo(TAG, "!!!!!!!!!!!onDetach");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Utils.printLogInfo(TAG, "!!!!!!!!!!!!!!onDestroy");
	}

}
