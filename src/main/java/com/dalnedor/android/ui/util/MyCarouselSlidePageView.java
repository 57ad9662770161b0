/*
 * Builds one carousel page from a Bundle of deal fields: it inflates carousel_item, loads the deal
 * image sized to the screen, shows the headline and, on a tap, logs the tap and opens the screen
 * that matches the deal's ids. The tap restarts only the headline-tracking loader, whose callback
 * object reads the mHeadlineTracking field set in the constructor; the other loader cases read
 * mDealId. Callers take the finished page through getView. When nrDeals is 0 the page stays empty,
 * with no image, headline or click handler.
 */
package com.dalnedor.android.ui.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.core.ConnectionException;
import com.dalnedor.android.core.ServiceManager;
import com.dalnedor.android.ui.MainActivity;
import com.dalnedor.android.ui.LocalDealInfoActivity;
import com.dalnedor.android.ui.MLHHotelActivity;
import com.dalnedor.android.ui.TravelDealExternalInfoActivity;
import com.dalnedor.android.ui.TravelDealInfoActivity;
import com.dalnedor.util.AnalyticsUtils;
import com.dalnedor.util.DisplayHelper;
import com.dalnedor.util.URLUtils;
import com.dalnedor.util.Utils;

public class MyCarouselSlidePageView {
	
	/**
	 * Inflated with a null parent, so it has no layout params until the carousel that adds it
	 * assigns some.
	 */
	private View rootView;
	/**
	 * Needed for starting every deal screen and for the support LoaderManager used on tap.
	 */
	private FragmentActivity mActivity;
	private ImageView iView;
	/**
	 * Set only when nrDeals is non-zero, and read by the loaders at load time rather than at
	 * creation.
	 */
	private int mDealId;
	private String mHeadlineTracking;
	
	public MyCarouselSlidePageView(final Context context, Bundle bundle, FragmentActivity activity) {
		mActivity = activity;
		LayoutInflater inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.carousel_item, null);
        iView = (ImageView) rootView.findViewById(R.id.carousel_image);
		
		WindowManager wm = (WindowManager)MyApp.getContext().getSystemService(Context.WINDOW_SERVICE);
	    Display display = wm.getDefaultDisplay();
			
		String imageUrl = bundle.getString("travelDealImageUrl");
		final String headline = bundle.getString("travelDealHeadline");
		final String dealUrl = bundle.getString("travelDealUrl");
		final String provider = bundle.getString("travelDealProvider");
		// Bundle.getInt returns 0 for an absent key, so missing hotel or local deal ids fall into
		// the branches that treat 0 as "none".
		final int dealId = bundle.getInt("travelDealId");
		final int localDealId = bundle.getInt("travelDealLdDealId");
		final int hotelDealId = bundle.getInt("travelDealHotelDealId");
		final String headlineTracking = bundle.getString("travelDealHeadlineTracking");
		final int isDirectLink = bundle.getInt("travelDealIsDirectLink");
		final int nrDeals = bundle.getInt("travelDealNrDeals");

		Utils.printLogInfo("INPAUSE", "In finish url " + imageUrl);
		ImageDownloader mImageDownloader = new ImageDownloader(true, true);
		
		float density = MyApp.getContext().getResources().getDisplayMetrics().density;
		// With no deals the page is left as a bare inflated layout.
		if (nrDeals != 0) {
			if (MyApp.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				// Portrait screens narrower than 480 px ask for a 480x240 picture and wider ones
				// for 640x320, while landscape always asks for 640x320; every request keeps a 2:1
				// ratio.
				if (DisplayHelper.getWidth(display) < 480) {
					mImageDownloader.getPicture(iView, imageUrl, 480, 240, density, "/Android/data/com.dalnedor.android/cache/", -1);
				} else {
					mImageDownloader.getPicture(iView, imageUrl, 640, 320, density, "/Android/data/com.dalnedor.android/cache/", -1);
				}
			} else {
				mImageDownloader.getPicture(iView, imageUrl, 640, 320, density, "/Android/data/com.dalnedor.android/cache/", -1);
			}
			if (MyApp.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				// The image spans the full display width at half that height, so a 1080 px wide
				// display gives a 1080x540 image, matching the 2:1 pictures requested above.
				iView.setLayoutParams(new RelativeLayout.LayoutParams(DisplayHelper.getWidth(display), DisplayHelper.getWidth(display) / 2));
			} else {
				iView.setLayoutParams(new RelativeLayout.LayoutParams(DisplayHelper.getWidth(display), DisplayHelper.getWidth(display) / 2));
			}
			TextView tv = (TextView)rootView.findViewById(R.id.carousel_headline);
			tv.setText(headline);
			
			// Copied into fields because the loader callbacks are a field-level object that cannot
			// see constructor locals.
			mDealId = dealId;
			mHeadlineTracking = headlineTracking;
			
			rootView.setOnClickListener(new View.OnClickListener() {
				@SuppressLint("NewApi")
				@Override
				public void onClick(View vClicked) {
					
					AnalyticsUtils.trackSendEvent((MyApp)MyApp.getContext(), "/HomeVC" ,"TAP", "/Carousel", null);
					
					Utils.printLogInfo("HEADLINETRACK", headlineTracking);
					/* To Log Click Count for Carousel TD,LD,TOP20 */

					if (headlineTracking != null && !headlineTracking.equals("")) {
						// restartLoader discards any earlier loader with this id, so each tap runs
						// logHeadlineTracking again; any exception is swallowed so that navigation
						// below still happens.
						try {
							LoaderManager mgr = mActivity
									.getSupportLoaderManager();
							mgr.restartLoader(LoaderIds.ASYNC_HEADLINE_TRACKING, null, loaderCallbacks);
						} catch (Exception e) {
						}

					}
					URLUtils urlUtils = new URLUtils();
					
					// Branch order matters: a Top20 URL on MainActivity wins over a hotel id, a
					// hotel id over the local deal checks, and a Top20 URL on any other activity
					// falls through to the later branches.
					if (urlUtils.isTop20(dealUrl) && mActivity instanceof MainActivity) {
		                ((MainActivity) mActivity).changeToTop20();
		            } else if (hotelDealId != 0) {
		            	ServiceManager srvManager = ServiceManager.getInstance();
		            	// The same deal is logged twice, first with true and then with false.
		            	srvManager.logNotDirectLinkWithThread(dealId, true, context);
		            	srvManager.logNotDirectLinkWithThread(dealId, false, context);
					
						// This bundle travels nested inside the hotel intent under the
						// mlhSearchData extra.
						Bundle b = new Bundle();
						if(b.containsKey("com.dalnedor.android.ui.MLHListFragment.hotelId")){
							b.remove("com.dalnedor.android.ui.MLHListFragment.hotelId");
						}
						b.putInt("com.dalnedor.android.ui.MLHListFragment.hotelId", hotelDealId);
						b.putInt("com.dalnedor.android.ui.MLHListFragment.dealId", dealId);
						startMLHHotelActivity(b);
		            } else if (localDealId == 0) {
						// Zero opens the in-app deal info screen; any other value opens the deal's
						// URL in the external info screen with the provider.
						if (isDirectLink == 0) {
							ServiceManager srvManager = ServiceManager.getInstance();
							srvManager.logNotDirectLinkWithThread(dealId, true, context);
							
							Intent iDealInfo = new Intent(mActivity, TravelDealInfoActivity.class);
							iDealInfo.setAction("app.activity.action.BACK");
							iDealInfo.putExtra("com.dalnedor.android.ui.TravelDealInfoActivity.ID", dealId);
							iDealInfo.putExtra("com.dalnedor.android.ui.TravelDealInfoActivity.TITLE", headline);
							iDealInfo.putExtra("com.dalnedor.android.ui.TravelDealInfoActivity.TOP20", false);
							mActivity.startActivity(iDealInfo);
						} else {
							Intent iDealInfo = new Intent(mActivity, TravelDealExternalInfoActivity.class);
							iDealInfo.setAction("app.activity.action.BACK");
							Uri u = Uri.parse(dealUrl);
							// bs=1 is joined with "?" when the URL has no query and with "&"
							// otherwise, so ".../deal" becomes ".../deal?bs=1" and ".../deal?a=2"
							// becomes ".../deal?a=2&bs=1".
							if (u.getQuery() == null || u.getQuery().isEmpty()) {
								iDealInfo.putExtra("com.dalnedor.android.ui.TravelDealExternalInfoActivity.URL", dealUrl + "?bs=1");
							} else {
								iDealInfo.putExtra("com.dalnedor.android.ui.TravelDealExternalInfoActivity.URL", dealUrl + "&bs=1");
							}
				            iDealInfo.putExtra("com.dalnedor.android.ui.TravelDealExternalInfoActivity.PROVIDER", provider);
							mActivity.startActivity(iDealInfo);
						}
					} else {
			            // Reached only when there is no hotel id and localDealId is non-zero.
			            ServiceManager srvManager = ServiceManager.getInstance();
			            srvManager.logNotDirectLocalDealWithThread(localDealId, true, context);
			
						Intent iDealInfo = new Intent(mActivity, LocalDealInfoActivity.class);
						iDealInfo.setAction("app.activity.action.BACK");
						iDealInfo.putExtra("com.dalnedor.android.ui.LocalDealInfoActivity.ID", localDealId);
						iDealInfo.putExtra("com.dalnedor.android.ui.LocalDealInfoActivity.FROM_TD", true);
						iDealInfo.putExtra("com.dalnedor.android.ui.LocalDealInfoActivity.TITLE", headline);
						mActivity.startActivity(iDealInfo);
					}
				}
			});
		}
	}
	
	/**
	 * Wraps the hotel search bundle into the MLHHotelActivity intent, flagged as coming from
	 * travel deals.
	 */
	private void startMLHHotelActivity(Bundle b) {

		Intent intent = new Intent(mActivity, MLHHotelActivity.class);
		intent.putExtra("com.dalnedor.android.ui.MLHListFragment.mlhSearchData", b);
		intent.setAction("app.activity.action.BACK");
		intent.putExtra("com.dalnedor.android.ui.MLHListFragment.isFromTravelDeals", true);
		intent.putExtra("com.dalnedor.android.ui.MLHListFragment.primary_click", true);
		intent.putExtra("com.dalnedor.android.ui.MLHListFragment.primary_click", true);
		mActivity.startActivity(intent);
	}
	
	public View getView() {
        return rootView;
    }
	
	/**
	 * Each known loader id creates an AsyncLoader that makes one ServiceManager logging call off
	 * the main thread and wraps the outcome in a LoaderPayload; an unknown id returns null.
	 */
	private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacks = new LoaderManager.LoaderCallbacks<LoaderPayload>() {
		@Override
		public Loader<LoaderPayload> onCreateLoader(int id, Bundle args) {
			AsyncLoader<LoaderPayload> mLoader = null;

				switch(id){
				case LoaderIds.ASYNC_CLICK_EXTERNAL:
					mLoader = new AsyncLoader<LoaderPayload>(mActivity) {
						@Override
						public LoaderPayload loadInBackground() {
							ServiceManager srvManager = ServiceManager.getInstance();
							LoaderPayload response;
				            try {
								// Uses the mDealId field, so the deal logged is the one this page
								// was built with.
								srvManager.logGoToSite(mDealId);
								response = new LoaderPayload(LoaderPayload.STATUS_OK);
								
				            } catch (ConnectionException e) {
				                // status 150 means the service is in maintenance
				                response = new LoaderPayload(LoaderPayload.STATUS_ERROR, e.getStatusCode() == 150 ?
				                        -100 :
				                        0);
				            }
							// Both success and failure payloads end up ignored, since
							// onLoadFinished does nothing with them.
							return response;
						}
					};
					break;
				case LoaderIds.ASYNC_LOCALDEAL_TRACK:
					mLoader = new AsyncLoader<LoaderPayload>(mActivity) {
						@Override
						public LoaderPayload loadInBackground() {
							ServiceManager srvManager = ServiceManager.getInstance();
							LoaderPayload response;
				            try {
								srvManager.logNotDirectLocalDeal(mDealId, true, getContext());
								response = new LoaderPayload(LoaderPayload.STATUS_OK);
				            } catch (ConnectionException e) {
				                response = new LoaderPayload(LoaderPayload.STATUS_ERROR, e.getStatusCode() == 150 ?
				                        -100 :
				                        0);
				            }
							return response;
						}
					};
					break;
				case LoaderIds.ASYNC_INDIRECT_LINK:
					mLoader = new AsyncLoader<LoaderPayload>(mActivity) {
						@Override
						public LoaderPayload loadInBackground() {
							ServiceManager srvManager = ServiceManager.getInstance();
							LoaderPayload response;
				            try {
								srvManager.logNotDirectLink(mDealId, true, getContext());
								response = new LoaderPayload(LoaderPayload.STATUS_OK);
				            } catch (ConnectionException e) {
				                response = new LoaderPayload(LoaderPayload.STATUS_ERROR, e.getStatusCode() == 150 ?
				                        -100 :
				                        0);
				            }
							return response;
						}
					};
					break;
				case LoaderIds.ASYNC_HEADLINE_TRACKING:
					mLoader = new AsyncLoader<LoaderPayload>(mActivity) {
						@Override
						public LoaderPayload loadInBackground() {
							ServiceManager srvManager = ServiceManager.getInstance();
							LoaderPayload response;
				            try {
								// Sends the tracking value saved by the constructor, the same one
								// checked as non-empty before the restart.
								srvManager.logHeadlineTracking(mHeadlineTracking);
								response = new LoaderPayload(LoaderPayload.STATUS_OK);
				            } catch (ConnectionException e) {
				                response = new LoaderPayload(LoaderPayload.STATUS_ERROR, e.getStatusCode() == 150 ?
				                        -100 :
				                        0);
				            }
							return response;
						}
					};
					break;
				}

			return mLoader;
		}

		@Override
		public void onLoadFinished(Loader<LoaderPayload> loader, LoaderPayload loaderPayload) {
		}

		@Override
		public void onLoaderReset(Loader<LoaderPayload> loader) {
		}
	};
}
