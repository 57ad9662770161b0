/*
 * Shows one carousel page. It inflates a layout holding an image view, reads an image URL from the
 * fragment arguments under "image", and asks an ImageDownloader to load it into that view. The
 * requested pixel size is chosen from the heap limit, so devices with less memory fetch smaller
 * images.
 */
package com.dalnedor.android.ui.util;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalnedor.android.R;

public class ScreenSlidePageFragment extends Fragment {
	private String url;

	@Override
	public View onCreateView(
        LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
		RelativeLayout rootView = (RelativeLayout) inflater.inflate(
                R.layout.fragment_screen_slide_page, container, false);

        ImageView iView = (ImageView)rootView.findViewById(R.id.carousel_image);
        // The arguments bundle must carry this key before the view is created, and it is read
        // again each time onCreateView runs.
        url = getArguments().getString("image");
        
        ImageDownloader mImageDownloader = new ImageDownloader(true, true);
        
		 float densityDpi =  getResources().getDisplayMetrics().density;		
		
		// pick the image size according to the available heap
		if (Runtime.getRuntime().maxMemory()>67108864){
			mImageDownloader.getPicture(iView, url, 1200, 600, densityDpi, "/Android/data/com.dalnedor.android/cache/", -1);		
		}
		else if (Runtime.getRuntime().maxMemory()>=33554432){
			mImageDownloader.getPicture(iView, url, 900, 450, densityDpi, "/Android/data/com.dalnedor.android/cache/", -1);		
		}
		else if (Runtime.getRuntime().maxMemory()>=25165824){
			mImageDownloader.getPicture(iView, url, 640, 320, densityDpi, "/Android/data/com.dalnedor.android/cache/", -1);		
		}

		else{
			mImageDownloader.getPicture(iView, url, 320, 160, densityDpi, "/Android/data/com.dalnedor.android/cache/", -1);		
		}
        return rootView;
    }
}
