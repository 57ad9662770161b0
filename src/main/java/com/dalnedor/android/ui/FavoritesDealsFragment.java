/*
 * Shows a list of favorite deals with an inflated footer row, using a cursor adapter whose binder
 * sends remove taps back to this fragment. Once the activity exists, the list is hidden and
 * requestFavoriteDeals restarts a background loader. That loader asks ServiceManager for the
 * active favorites of the user from UserUtils and wraps the outcome in a LoaderPayload. Tapping a
 * row opens a local or travel deal screen and sets isForceRefresh, so onResume fetches again when
 * the user returns. A remove tap opens FavoritesRemoveDialog with the deal's id and type as
 * arguments.
 */
package com.dalnedor.android.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.ListFragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnedor.android.R;
import com.dalnedor.android.core.ConnectionException;
import com.dalnedor.android.core.MaintenanceException;
import com.dalnedor.android.core.ServiceManager;
import com.dalnedor.android.ui.util.AltCursorAdapter;
import com.dalnedor.android.ui.util.AsyncLoader;
import com.dalnedor.android.ui.util.FavoritesRemoveDialog;
import com.dalnedor.android.ui.util.LoaderPayload;
import com.dalnedor.model.User;
import com.dalnedor.util.UserUtils;
import com.dalnedor.util.loader.LoaderIds;

import java.util.Arrays;

@SuppressLint("ValidFragment")
public class FavoritesDealsFragment extends ListFragment implements BinderFavorites.OnRemoveFavoriteClickListener
{
	public static final String FRAGMENT_TAG = "fragment_favorite_deals";

	private TextView tvShowExpired;
	private ImageView imgShowExpired;
	private View showExpired;
    private boolean isShowExpired = false;
    /**
     * Public, so other code can also request a reload; onListItemClick sets it and onResume reads
     * it.
     */
    public boolean isForceRefresh = false;
    
    private AltCursorAdapter listAdapter;
	
    @Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		// ListFragment shows its progress indicator in place of the list until setListShown(true)
		// is called; onViewCreated has already run by this point, so the list view and adapter
		// exist.
		setListShown(false);
		requestFavoriteDeals();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
				
        // The footer is added before setListAdapter below, because ListView on older platform
        // versions rejects addFooterView once an adapter is set.
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        showExpired = inflater.inflate(R.layout.ll_expired_favorites, null, false);
        getListView().addFooterView(showExpired);
        
        // The adapter starts with a null cursor, so the list is empty until a cursor is supplied;
        // the column names here are the same ones onListItemClick reads from the tapped row.
        listAdapter = new AltCursorAdapter(getActivity(), new int[] {R.layout.favorites_deals_item},
				                                          null, new String[]{"favorites_headline",
				                                          "favorites_image_url",
				                                          "favorites_source",
				                                          "favorites_local_deal_id",
				                                          "favorites_travel_deal_id",
				                                          "favorites_local_deal_id",
				                                          
				                                          "favorites_local_deal_id"},
				                                          new int[] {R.id.favorites_deals_headline,
								                                     R.id.favorites_deals_image,
								                                     R.id.favorites_deals_merchant,
								                                     R.id.favorites_close, R.id.rtfavorites_details});
		
		// BinderFavorites gets this fragment as its OnRemoveFavoriteClickListener, which is how a
		// row's remove control reaches onRemoveFavoriteClick.
		listAdapter.setViewBinder(new BinderFavorites(getActivity(), this, getListView()));
		setListAdapter(listAdapter);
		
		// A null divider removes the separator lines between rows.
		getListView().setDivider(null);
	}

	public void onResume()
    {
        super.onResume();
        // A plain resume leaves the list untouched; it is hidden and fetched again only when the
        // flag was set, for example by a row tap before leaving.
        if(isForceRefresh){
        	setListShown(false);
        	requestFavoriteDeals();
        }
    }

	public void requestFavoriteDeals()
	{
		// initialize the async loader
		LoaderManager lm = getLoaderManager();
		// restartLoader drops any earlier result and always runs a fresh fetch. Id ASYNC_LOADER_GET_FAVORITES must match
		// the cases in asyncLoaderCallbacks.
		lm.restartLoader(LoaderIds.ASYNC_LOADER_GET_FAVORITES, null, asyncLoaderCallbacks);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	public final LoaderManager.LoaderCallbacks<LoaderPayload> asyncLoaderCallbacks = new LoaderManager.LoaderCallbacks<LoaderPayload>()
			{
				@Override
				public Loader<LoaderPayload> onCreateLoader(int id, Bundle args)
				{
					// For any id other than ASYNC_LOADER_GET_FAVORITES the switch leaves this
					// null, so onCreateLoader returns null.
					AsyncLoader loader = null;
					switch (id)
					{
						case LoaderIds.ASYNC_LOADER_GET_FAVORITES:
							loader = new AsyncLoader<LoaderPayload>(getActivity())
							{
								@Override
								public LoaderPayload loadInBackground()
								{
									// Runs on the loader's background thread, so the blocking
									// service call below does not hold up the UI thread.
									ServiceManager srvManager = ServiceManager.getInstance();
									LoaderPayload payload;
									try
									{   
										
										User user = UserUtils.hasLoginCredentials();
										
										srvManager.getFavoriteDealsActive(user);

										// The first payload value differs by outcome: 0 after the
										// service call returns, 1 for a ConnectionException, 2 for
										// a MaintenanceException.
										payload = new LoaderPayload(0,1);
									}
									catch (ConnectionException e)
									{
										// For example, a ConnectionException with status code 150
										// gives LoaderPayload(1, -100), and any other status gives
										// LoaderPayload(1, 0); exceptions of other types are not
										// caught here and leave loadInBackground.
										payload = new LoaderPayload(1, (e.getStatusCode()==150)?-100:0);
									}
									catch (MaintenanceException e)
									{
										payload = new LoaderPayload(2, 1);
									}
									return payload;
								}
							};
							break;
					}

					return loader;
				}

				@Override
				public void onLoadFinished(Loader<LoaderPayload> loader, final LoaderPayload payload)
				{
					// Dispatches on the loader id so that more loaders could share these
					// callbacks; the payload contents are not read in this method.
					switch (loader.getId())
					{
						case LoaderIds.ASYNC_LOADER_GET_FAVORITES:
							startCursor();
							break;
					}
				}

				@Override
				public void onLoaderReset(Loader<LoaderPayload> arg0)
				{
				}
			};

		private void populateUi(Cursor c, boolean state, int expiredDeals, int validDeals)
		{
			TextView tvExpired = (TextView) getActivity().findViewById(R.id.tvShowExpired);
			ImageView imgExpired = (ImageView) getActivity().findViewById(R.id.imgExpired);
			tvExpired.setVisibility(View.VISIBLE);
			imgExpired.setVisibility(View.VISIBLE);
			
			if(!state) {
				if(expiredDeals == 0) {
					if(validDeals == 0) {
						tvExpired.setText(getResources().getString(R.string.favorites_no_expired_deals));
						imgExpired.setVisibility(View.GONE);
					} else {
						tvExpired.setVisibility(View.GONE);
						imgExpired.setVisibility(View.GONE);
					}
				} else {
					if(validDeals == 0) {
						tvExpired.setVisibility(View.GONE);
						imgExpired.setVisibility(View.GONE);
					} else {
						tvExpired.setText(getResources().getString(R.string.favorites_show_expired_deals));
						imgExpired.setImageDrawable(getResources().getDrawable(R.drawable.alert_btn_expand));
					}
				}
			} else {
				if(expiredDeals == 0) {
					if(validDeals == 0) {
						tvExpired.setText(getResources().getString(R.string.favorites_no_expired_deals));
						imgExpired.setVisibility(View.GONE);
					} else {
						tvExpired.setVisibility(View.GONE);
				        imgExpired.setVisibility(View.GONE);
					}
				} else {
					if(validDeals == 0) {
						tvExpired.setVisibility(View.GONE);
						imgExpired.setVisibility(View.GONE);
					} else {
						tvExpired.setText(getResources().getString(R.string.favorites_hide_expired_deals));
						imgExpired.setImageDrawable(getResources().getDrawable(R.drawable.alert_btn_collapsed));
					}
				}
			}
			
			showExpired.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(isShowExpired) {
						isShowExpired = false;
						startCursor();
					} else {
						isShowExpired = true;
						startCursor();
					}
				}
			});
		}
		
		public void startCursor() {
			setListShown(false);
			LoaderManager lm = getLoaderManager();
		}

		public void onListItemClick(final ListView l, View v, int position, long id)
		{
			// getItemAtPosition returns the adapter's Cursor moved to the tapped row, and each
			// column is looked up by name through getColumnIndex.
			final Cursor c = (Cursor) l.getItemAtPosition(position);
			final int localDealId = c.getInt(c.getColumnIndex("favorites_local_deal_id"));
			final int travelDealId = c.getInt(c.getColumnIndex("favorites_travel_deal_id"));
			final String dealTitle = c.getString(c.getColumnIndex("favorites_headline"));
			
			
			// Set before navigating away, so that coming back to this fragment makes onResume hide
			// the list and restart the loader.
			isForceRefresh = true;
			
			// A nonzero local id wins over the travel id; when both are 0, no screen opens, but
			// the refresh flag stays set.
			if(localDealId != 0){
				startLocalDealInfoActivity(dealTitle, localDealId);
			}else if(travelDealId != 0){
				startTravelDealInfoActivity(dealTitle, travelDealId);
			}
			
		}

		private void startLocalDealInfoActivity(String local_deal_title, int local_deal_id) {
			Intent iDealInfo = new Intent(getActivity(), LocalDealInfoActivity.class);
			// Extras are keyed by strings prefixed with the target activity's class name; this
			// screen is also told FROM_LOCAL_DEALS true and FROM_TD false.
			iDealInfo.setAction("app.activity.action.BACK");
			iDealInfo.putExtra("com.dalnedor.android.ui.LocalDealInfoActivity.TITLE", local_deal_title);
			iDealInfo.putExtra("com.dalnedor.android.ui.LocalDealInfoActivity.ID", local_deal_id);
			iDealInfo.putExtra("com.dalnedor.android.ui.LocalDealInfoActivity.FROM_LOCAL_DEALS", true);
			iDealInfo.putExtra("com.dalnedor.android.ui.LocalDealInfoActivity.FROM_TD", false);

			startActivity(iDealInfo);
		}
		private void startTravelDealInfoActivity(String deal_title, int deal_id) {
			Intent iDealInfo = new Intent(getActivity(), TravelDealInfoActivity.class);
			// Only the id and title extras are passed to the travel screen, under
			// TravelDealInfoActivity-prefixed keys.
			iDealInfo.setAction("app.activity.action.BACK");
			iDealInfo.putExtra("com.dalnedor.android.ui.TravelDealInfoActivity.ID",deal_id);
			iDealInfo.putExtra("com.dalnedor.android.ui.TravelDealInfoActivity.TITLE",deal_title );
			startActivity(iDealInfo);
		}
		
	    
	    /**
	     * Returns a new array one slot longer, with element in the last slot, and leaves the
	     * argument unchanged; for example, [a, b] with c gives [a, b, c] of length 3.
	     */
	    static <T> T[] append(T[] arr, T element) {
	        final int N = arr.length;
	        arr = Arrays.copyOf(arr, N + 1);
	        arr[N] = element;
	        return arr;
	    }


		@Override
	    public void onRemoveFavoriteClick(int id, int type, View v) {
	        FragmentManager fm = getFragmentManager();
	    	DialogFragment newFragment = FavoritesRemoveDialog.newInstance();
	    	// The id and type go into the fragment arguments under "extra_deal_type" and
	    	// "extra_deal_id", which the framework keeps if the dialog is recreated, for example
	    	// after a rotation.
	    	Bundle bundle = new Bundle();
	    	bundle.putInt("extra_deal_type", type);
			bundle.putInt("extra_deal_id", id);
			newFragment.setArguments(bundle);
			newFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialogFavorites);
			// The tag lets the FragmentManager find this dialog again later.
			newFragment.show(fm, "CONFIRM_REMOVE_FAVORITES_TAG");
      	
	    }
}
