/*
 * Builds one page of a deal carousel from its fragment arguments. It shows the deal image at the
 * screen width with half that height, plus the headline, and on tap logs tracking events through
 * background loaders before opening a screen for the deal. The click handler picks its target in a
 * fixed order: a Top 20 URL first, then a nonzero local deal id, then the direct-link flag.
 * onCreateView copies mDealId and mHeadlineTracking from the arguments, and the loaders read them
 * later on a worker thread, so the loaders rely on onCreateView having run with a nonzero deal
 * count.
 */
package com.dalnedor.android.ui.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.dalnedor.android.ui.TravelDealExternalInfoActivity;
import com.dalnedor.android.ui.TravelDealInfoActivity;
import com.dalnedor.util.DisplayHelper;
import com.dalnedor.util.URLUtils;
import com.dalnedor.util.Utils;

public class CarouselSlidePageFragment extends Fragment
{
    /**
     * Found in onCreateView and filled asynchronously by ImageDownloader from the image URL
     * argument.
     */
    private ImageView iView;
    /**
     * Currently displayed deal
     */
    private int mDealId;
    
    /**
     * Sent by the headline tracking loader. It is set in onCreateView only when the carousel has deals.
     */
    private String mHeadlineTracking;

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }

    /**
     * Shared by every click path; each loader id maps to one logging call on the ServiceManager
     * singleton, and its outcome is wrapped in a LoaderPayload. restartLoader is used, so a
     * repeated tap with the same id replaces the earlier loader with a fresh one built here.
     */
    private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacks = new  LoaderManager.LoaderCallbacks<LoaderPayload>()
            {
                @Override
                public Loader<LoaderPayload> onCreateLoader(int id, Bundle data)
                {
                    // Stays null for any id without a case below.
                    AsyncLoader loader = null;

                    switch (id)
                    {
                    // Records an indirect-link open for mDealId; only the isDirectLink == 0 branch
                    // of the click handler starts it.
                    case LoaderIds.ASYNC_INDIRECT_LINK:
                        loader = new AsyncLoader<LoaderPayload>(getActivity())
                        {
                            @Override
                            public LoaderPayload loadInBackground()
                            {
                                LoaderPayload payload;
                                ServiceManager srvManager = ServiceManager.getInstance();
                                try
                                {
                                    // mDealId is read when the load runs, not when the loader is
                                    // created, so it holds the value stored by the latest
                                    // onCreateView.
                                    srvManager.logNotDirectLink(mDealId, true, getContext());
                                    payload = new LoaderPayload(LoaderPayload.STATUS_OK);
                                } catch (ConnectionException e)
                                {
                                    // Status code 150 is stored as -100 in the payload, and any
                                    // other ConnectionException as 0. The other cases use
                                    // the same mapping.
                                    payload = new LoaderPayload(LoaderPayload.STATUS_ERROR, e.getStatusCode() == 150 ? -100 : 0);
                                }

                                return payload;
                            }
                        };
                        break;
                        
                    // Logs a go-to-site event for mDealId; started only in the local-deal branch,
                    // right after ASYNC_LOCALDEAL_TRACK.
                    case LoaderIds.ASYNC_CLICK_EXTERNAL:
                        loader = new AsyncLoader<LoaderPayload>(getActivity())
                        {

                            @Override
                            public LoaderPayload loadInBackground()
                            {
                                LoaderPayload payload;
                                ServiceManager srvManager = ServiceManager.getInstance();
                                try
                                {
                                    srvManager.logGoToSite(mDealId);
                                    payload = new LoaderPayload(LoaderPayload.STATUS_OK);
                                } catch (ConnectionException e)
                                {
                                    payload = new LoaderPayload(LoaderPayload.STATUS_ERROR, e.getStatusCode() == 150 ? -100 : 0);
                                }

                                return payload;
                            }
                        };
                        break;
                        
                    // Like the indirect-link case it passes true and the context, but it is
                    // started from the local-deal branch and still sends mDealId rather than the
                    // local deal id.
                    case LoaderIds.ASYNC_LOCALDEAL_TRACK:
                        loader = new AsyncLoader<LoaderPayload>(getActivity())
                        {
                            @Override
                            public LoaderPayload loadInBackground()
                            {
                                LoaderPayload payload;
                                ServiceManager srvManager = ServiceManager.getInstance();
                                try
                                {
                                    srvManager.logNotDirectLocalDeal(mDealId, true, getContext());
                                    payload = new LoaderPayload(LoaderPayload.STATUS_OK);
                                } catch (ConnectionException e)
                                {
                                    payload = new LoaderPayload(LoaderPayload.STATUS_ERROR, e.getStatusCode() == 150 ? -100 : 0);
                                }

                                return payload;
                            }
                        };
                        break;
                    // Sends the tracking string instead of a deal id; the click handler starts
                    // this loader only when that string is non-null and non-empty.
                    case LoaderIds.ASYNC_HEADLINE_TRACKING:
                    	loader = new AsyncLoader<LoaderPayload>(getActivity()) {
							@Override
							public LoaderPayload loadInBackground() {
								LoaderPayload payload;
                                ServiceManager srvManager = ServiceManager.getInstance();
                                try
                                {
									srvManager.logHeadlineTracking(mHeadlineTracking);
                                    payload = new LoaderPayload(LoaderPayload.STATUS_OK);
                                } catch (ConnectionException e)
                                {
                                    payload = new LoaderPayload(LoaderPayload.STATUS_ERROR, e.getStatusCode() == 150 ? -100 : 0);
                                }

                                return payload;
							}
						};
                    }
                    // Null only for an id outside the four cases; the click handler passes only
                    // those four.
                    return loader;
                }

                // The payload is never inspected, so a failed log does not change what the user
                // sees or which screen opens.
                @Override
                public void onLoadFinished(Loader<LoaderPayload> loader, LoaderPayload payload)
                {
                }

                @Override
                public void onLoaderReset(Loader<LoaderPayload> loader)
                {
                }
            };

    /**
     * getInt returns 0 for a missing key, so an absent localDealId selects the travel-deal paths
     * and an absent isDirectLink selects the indirect-link path.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        RelativeLayout rootView = (RelativeLayout) inflater.inflate(R.layout.carousel_item, container, false);
        iView = (ImageView) rootView.findViewById(R.id.carousel_image);
        // The display is used only to read the screen width through DisplayHelper.
        WindowManager wm = (WindowManager) MyApp.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        final String imageUrl = getArguments().getString("travelDealImageUrl");
        final String headline = getArguments().getString("travelDealHeadline");
        final String dealUrl = getArguments().getString("travelDealUrl");
        final String provider = getArguments().getString("travelDealProvider");
        final int dealId = getArguments().getInt("travelDealId");
        final int localDealId = getArguments().getInt("travelDealLdDealId");
        final String headlineTracking = getArguments().getString("travelDealHeadlineTracking");
        final int isDirectLink = getArguments().getInt("travelDealIsDirectLink");
        final int nrDeals = getArguments().getInt("travelDealNrDeals");

        Utils.printLogInfo("INPAUSE", "In finish url " + imageUrl);
        ImageDownloader mImageDownloader = new ImageDownloader(true);
        float density = MyApp.getContext().getResources().getDisplayMetrics().density;
        // With nrDeals of 0 (or the key absent), no image, headline or click listener is set and
        // the inflated layout is returned empty.
        if (nrDeals != 0)
        {
            mImageDownloader.getPicture(iView, imageUrl);

            if (MyApp.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
            {
                // A display width of 1080 px gives an image box of 1080 x 540, a 2:1 ratio.
                iView.setLayoutParams(new RelativeLayout.LayoutParams(DisplayHelper.getWidth(display), DisplayHelper.getWidth(display) / 2));
            } else
            {
                iView.setLayoutParams(new RelativeLayout.LayoutParams(DisplayHelper.getWidth(display), DisplayHelper.getWidth(display) / 2));
            }
            TextView tv = (TextView) rootView.findViewById(R.id.carousel_headline);
            tv.setText(headline);

            // Stored in fields because the loaders run after this method returns and cannot see
            // these locals.
            mDealId = dealId;
            mHeadlineTracking = headlineTracking;

            rootView.setOnClickListener(new View.OnClickListener()
            {

                @Override
                @SuppressLint("NewApi")
                public void onClick(View v)
                {

                    Utils.printLogInfo("HEADLINETRACK", headlineTracking);
                    // Headline tracking is logged regardless of which screen opens next; any
                    // exception while starting the loader is ignored so navigation below still
                    // happens.
                    if (headlineTracking != null && !headlineTracking.equals(""))
                    {
                        try
                        {
                            LoaderManager lm = getActivity().getSupportLoaderManager();
                            lm.restartLoader(LoaderIds.ASYNC_HEADLINE_TRACKING, null, loaderCallbacks);
                        } catch (Exception ex)
                        {

                        }
                    }

                    URLUtils  urlUtils = new URLUtils();
                    // A Top 20 URL switches the host MainActivity to its Top 20 view instead of
                    // opening a new screen; hosted by any other activity, such a URL falls through
                    // to the local-deal check.
                    if (urlUtils.isTop20(dealUrl) && getActivity() instanceof MainActivity)
                    {
                        ((MainActivity) getActivity()).changeToTop20();
                    } else if (localDealId == 0)
                    {
                        // isDirectLink 0 logs an indirect-link event and opens the in-app info
                        // screen by dealId; any other value opens the deal URL in the
                        // external-info screen without logging anything.
                        if (isDirectLink == 0)
                        {

                            LoaderManager lm = getActivity().getSupportLoaderManager();
                            lm.restartLoader(LoaderIds.ASYNC_INDIRECT_LINK, null, loaderCallbacks);

                            Intent iDealInfo = new Intent(getActivity(), TravelDealInfoActivity.class);
                            iDealInfo.setAction("app.activity.action.BACK");
                            iDealInfo.putExtra("com.dalnedor.android.ui.TravelDealInfoActivity.ID", dealId);
                            iDealInfo.putExtra("com.dalnedor.android.ui.TravelDealInfoActivity.TITLE", headline);
                            iDealInfo.putExtra("com.dalnedor.android.ui.TravelDealInfoActivity.TOP20", false);
                            getActivity().startActivity(iDealInfo);
                        } else
                        {
                            Intent iDealInfo = new Intent(getActivity(), TravelDealExternalInfoActivity.class);
                            iDealInfo.setAction("app.activity.action.BACK");

                            Uri u = Uri.parse(dealUrl);
                            // Append the bs parameter with "&" if the URL
                            // already has a query, otherwise with "?"
                            if (u.getQuery() != null && !u.getQuery().isEmpty())
                            {
                                // Example: a dealUrl ending in ?id=5 becomes ?id=5&bs=1, while one
                                // with no query string gets ?bs=1 appended.
                                iDealInfo.putExtra("com.dalnedor.android.ui.TravelDealExternalInfoActivity.URL", dealUrl + "&bs=1");
                            } else
                            {
                                iDealInfo.putExtra("com.dalnedor.android.ui.TravelDealExternalInfoActivity.URL", dealUrl + "?bs=1");
                            }

                            iDealInfo.putExtra("com.dalnedor.android.ui.TravelDealExternalInfoActivity.PROVIDER", provider);

                            getActivity().startActivity(iDealInfo);
                        }
                    } else
                    {
                        try
                        {
                            // A local deal logs two events, local deal and then click, both with dealId
                            // through mDealId, while the opened screen receives localDealId. A
                            // failure starting either loader is swallowed so the screen still
                            // opens.
                            LoaderManager lm = getActivity().getSupportLoaderManager();
                            lm.restartLoader(LoaderIds.ASYNC_LOCALDEAL_TRACK, null, loaderCallbacks);
                            lm.restartLoader(LoaderIds.ASYNC_CLICK_EXTERNAL, null, loaderCallbacks);
                        } catch (Exception ex)
                        {

                        }

                        Intent iDealInfo = new Intent(getActivity(), LocalDealInfoActivity.class);
                        iDealInfo.setAction("app.activity.action.BACK");
                        iDealInfo.putExtra("com.dalnedor.android.ui.LocalDealInfoActivity.ID", localDealId);
                        iDealInfo.putExtra("com.dalnedor.android.ui.LocalDealInfoActivity.FROM_TD", true);
                        iDealInfo.putExtra("com.dalnedor.android.ui.LocalDealInfoActivity.TITLE", headline);

                        getActivity().startActivity(iDealInfo);
                    }
                }
            });
        }

        // Returned in every case, whether or not the deal content and listener were attached.
        return rootView;
    }


}
